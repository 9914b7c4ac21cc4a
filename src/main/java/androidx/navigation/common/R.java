package androidx.navigation.common;

public final class R {
  private R() {}

  public static final class attr {
    public static int action = 0x7f030002;

    public static int argType = 0x7f030033;

    public static int destination = 0x7f0300ac;

    public static int enterAnim = 0x7f0300cc;

    public static int exitAnim = 0x7f0300cd;

    public static int launchSingleTop = 0x7f030118;

    public static int mimeType = 0x7f030171;

    public static int nullable = 0x7f030192;

    public static int popEnterAnim = 0x7f0301ae;

    public static int popExitAnim = 0x7f0301af;

    public static int popUpTo = 0x7f0301b0;

    public static int popUpToInclusive = 0x7f0301b1;

    public static int popUpToSaveState = 0x7f0301b2;

    public static int restoreState = 0x7f0301cb;

    public static int route = 0x7f0301cf;

    public static int startDestination = 0x7f0301ed;

    public static int uri = 0x7f030243;

    private attr() {}
  }

  public static final class styleable {
    public static int NavAction_android_id = 0x00000000;

    public static int NavAction_destination = 0x00000001;

    public static int NavAction_enterAnim = 0x00000002;

    public static int NavAction_exitAnim = 0x00000003;

    public static int NavAction_launchSingleTop = 0x00000004;

    public static int NavAction_popEnterAnim = 0x00000005;

    public static int NavAction_popExitAnim = 0x00000006;

    public static int NavAction_popUpTo = 0x00000007;

    public static int NavAction_popUpToInclusive = 0x00000008;

    public static int NavAction_popUpToSaveState = 0x00000009;

    public static int NavAction_restoreState = 0x0000000a;

    public static int NavArgument_android_defaultValue = 0x00000001;

    public static int NavArgument_android_name = 0x00000000;

    public static int NavArgument_argType = 0x00000002;

    public static int NavArgument_nullable = 0x00000003;

    public static int NavDeepLink_action = 0x00000001;

    public static int NavDeepLink_android_autoVerify = 0x00000000;

    public static int NavDeepLink_mimeType = 0x00000002;

    public static int NavDeepLink_uri = 0x00000003;

    public static int NavGraphNavigator_startDestination = 0x00000000;

    public static int Navigator_android_id = 0x00000001;

    public static int Navigator_android_label = 0x00000000;

    public static int Navigator_route = 0x00000002;

    public static int[] NavAction =
        new int[] {
          0x010100d0,
          0x7f0300ac,
          0x7f0300cc,
          0x7f0300cd,
          0x7f030118,
          0x7f0301ae,
          0x7f0301af,
          0x7f0301b0,
          0x7f0301b1,
          0x7f0301b2,
          0x7f0301cb
        };

    public static int[] NavArgument =
        new int[] { 0x01010003, 0x010101ed, 0x7f030033, 0x7f030192 };

    public static int[] NavDeepLink =
        new int[] { 0x010104ee, 0x7f030002, 0x7f030171, 0x7f030243 };

    public static int[] NavGraphNavigator = new int[] { 0x7f0301ed };

    public static int[] Navigator = new int[] { 0x01010001, 0x010100d0, 0x7f0301cf };

    private styleable() {}
  }
}
