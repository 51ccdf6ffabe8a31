/*
 * Exposes the MadinatiDraftAttachmentDao from DbModule to Dagger. get() resolves RtaOneDatabase
 * from its provider and hands it to DbModule.INSTANCE.provideMadinatiDraftAttachmentDao. The
 * result passes through Preconditions.checkNotNullFromProvides, which throws on null, so a null
 * DAO fails at injection time.
 */
package com.cysaria.rtadubai.di;

import com.cysaria.database.RtaOneDatabase;
import com.cysaria.database.dao.MadinatiDraftAttachmentDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_ProvideMadinatiDraftAttachmentDaoFactory implements Factory<MadinatiDraftAttachmentDao> {
  private final Provider<RtaOneDatabase> databaseProvider;

  public DbModule_ProvideMadinatiDraftAttachmentDaoFactory(
      Provider<RtaOneDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MadinatiDraftAttachmentDao get() {
    // The database provider is queried on every call; whether the same database is returned
    // depends on its binding's scope.
    return provideMadinatiDraftAttachmentDao(databaseProvider.get());
  }

  public static DbModule_ProvideMadinatiDraftAttachmentDaoFactory create(
      javax.inject.Provider<RtaOneDatabase> databaseProvider) {
    // Adapts a javax.inject provider to Dagger's Provider type before storing it.
    return new DbModule_ProvideMadinatiDraftAttachmentDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static DbModule_ProvideMadinatiDraftAttachmentDaoFactory create(
      Provider<RtaOneDatabase> databaseProvider) {
    return new DbModule_ProvideMadinatiDraftAttachmentDaoFactory(databaseProvider);
  }

  public static MadinatiDraftAttachmentDao provideMadinatiDraftAttachmentDao(
      RtaOneDatabase database) {
    return Preconditions.checkNotNullFromProvides(DbModule.INSTANCE.provideMadinatiDraftAttachmentDao(database));
  }
}
