package com.cysaria.database;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 0x7f060021;

    public static int purple_200 = 0x7f0602ff;

    public static int purple_500 = 0x7f060300;

    public static int purple_700 = 0x7f060301;

    public static int teal_200 = 0x7f060465;

    public static int teal_700 = 0x7f060466;

    public static int white = 0x7f06046b;

    private color() {}
  }

  public static final class string {
    public static int app_name = 0x7f120073;

    private string() {}
  }

  public static final class style {
    public static int Theme_RtaOne = 0x7f130277;

    private style() {}
  }
}
