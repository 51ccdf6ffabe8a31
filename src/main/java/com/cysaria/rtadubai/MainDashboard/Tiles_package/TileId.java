/*
 * Integer ids for the six tile groups, in public static fields that are not final.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package;

public class TileId
{
	
		public static int SALIK 					= 1;
		public static int PARKING 					= 2;
		public static int PUBLIC_TRANSPORT  		= 3;
		public static int TAXI  					= 4;
		public static int VEHICLES 					= 5;
		public static int DRIVER  					= 6;
	
}
