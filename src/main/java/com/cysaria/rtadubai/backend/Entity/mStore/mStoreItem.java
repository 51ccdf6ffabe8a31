package com.cysaria.rtadubai.backend.Entity.mStore;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.MStoreItem;

/** The mStore screens' name for a store entry (MStoreItem, as MStoreModel reads it). */
public class mStoreItem extends MStoreItem {
}
