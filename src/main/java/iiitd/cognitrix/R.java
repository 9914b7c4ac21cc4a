package iiitd.cognitrix;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 0x7f050021;

    public static int dark_gray = 0x7f050037;

    public static int ic_launcher_background = 0x7f050042;

    public static int purple_200 = 0x7f050059;

    public static int purple_500 = 0x7f05005a;

    public static int purple_700 = 0x7f05005b;

    public static int teal_200 = 0x7f050068;

    public static int teal_700 = 0x7f050069;

    public static int white = 0x7f05006e;

    private color() {}
  }

  public static final class drawable {
    public static int account_circle = 0x7f070050;

    public static int anuj_grover = 0x7f070051;

    public static int badge = 0x7f070052;

    public static int baseline_menu_book_24 = 0x7f070053;

    public static int baseline_star_24 = 0x7f070054;

    public static int bell = 0x7f070055;

    public static int bronze = 0x7f070056;

    public static int chat = 0x7f07005f;

    public static int chatbot = 0x7f070060;

    public static int coin = 0x7f070061;

    public static int courses = 0x7f070075;

    public static int discord = 0x7f070076;

    public static int gold = 0x7f070077;

    public static int home_filled = 0x7f07007a;

    public static int home_outline = 0x7f07007b;

    public static int ic_launcher_background = 0x7f070082;

    public static int ic_launcher_foreground = 0x7f070083;

    public static int leaderboard_filled = 0x7f070084;

    public static int leaderboard_outline = 0x7f070085;

    public static int lock = 0x7f070086;

    public static int logout = 0x7f070087;

    public static int mail = 0x7f070088;

    public static int person_dummy = 0x7f070096;

    public static int phone = 0x7f070097;

    public static int profile_filled = 0x7f070098;

    public static int profile_outline = 0x7f070099;

    public static int rank = 0x7f07009a;

    public static int report = 0x7f07009b;

    public static int silver = 0x7f07009c;

    public static int student = 0x7f07009d;

    public static int trophy = 0x7f0700a1;

    public static int visibility_off = 0x7f0700a2;

    public static int visibility_on = 0x7f0700a3;

    private drawable() {}
  }

  public static final class font {
    public static int source_sans_black = 0x7f080000;

    public static int source_sans_blackitalic = 0x7f080001;

    public static int source_sans_bold = 0x7f080002;

    public static int source_sans_bolditalic = 0x7f080003;

    public static int source_sans_extrabold = 0x7f080004;

    public static int source_sans_extrabolditalic = 0x7f080005;

    public static int source_sans_extralight = 0x7f080006;

    public static int source_sans_extralightitalic = 0x7f080007;

    public static int source_sans_italic = 0x7f080008;

    public static int source_sans_light = 0x7f080009;

    public static int source_sans_lightitalic = 0x7f08000a;

    public static int source_sans_medium = 0x7f08000b;

    public static int source_sans_mediumitalic = 0x7f08000c;

    public static int source_sans_regular = 0x7f08000d;

    public static int source_sans_semibold = 0x7f08000e;

    public static int source_sans_semibolditalic = 0x7f08000f;

    private font() {}
  }

  public static final class id {
    public static int full_screen_view_container = 0x7f0900a0;

    public static int my_composable = 0x7f0900ce;

    public static int youtube_player_view = 0x7f090152;

    private id() {}
  }

  public static final class layout {
    public static int activity_complete_example = 0x7f0c001c;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;

    public static int ic_launcher_foreground = 0x7f0d0001;

    public static int ic_launcher_round = 0x7f0d0002;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 0x7f0f001c;

    public static int gcm_defaultSenderId = 0x7f0f003b;

    public static int google_api_key = 0x7f0f003c;

    public static int google_app_id = 0x7f0f003d;

    public static int google_crash_reporting_api_key = 0x7f0f003e;

    public static int google_storage_bucket = 0x7f0f003f;

    public static int project_id = 0x7f0f007c;

    private string() {}
  }

  public static final class style {
    public static int Theme_Cognitrix = 0x7f10010d;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f120000;

    public static int data_extraction_rules = 0x7f120001;

    private xml() {}
  }
}
