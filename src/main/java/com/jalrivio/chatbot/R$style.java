/*
 * Maps style names to int resource identifiers in public static, non-final fields of an
 * uninstantiable final class. Every name starting with an uppercase letter comes before the two
 * lowercase ones, and values rise from 0x7f15000b to 0x7f15050b.
 */
package com.jalrivio.chatbot;

/** @noinspection ALL*/
public final class R$style {
  public static int AlertDialogBodyTextStyle = 0x7f15000b;

  public static int AlertDialogButtonStyle = 0x7f15000c;

  public static int AlertDialogStyle = 0x7f15000d;

  public static int AlertDialogTitleTextStyle = 0x7f15000e;

  public static int AppBottomSheetDialogTheme = 0x7f150018;

  public static int AppModalStyle = 0x7f15003a;

  public static int BlackLoginButton = 0x7f150156;

  public static int CustomSliderLabel = 0x7f15015c;

  /**
   * CustomSliderLabel_TextAppearance follows CustomSliderLabel directly, with the consecutive
   * values 0x7f15015c and 0x7f15015d, because a name sorts before its extensions.
   */
  public static int CustomSliderLabel_TextAppearance = 0x7f15015d;

  public static int DialogOpeningAnimation = 0x7f15015e;

  public static int LoginButton = 0x7f150180;

  public static int MyAnimation_Window = 0x7f150195;

  public static int ResultImageViewOverlayStyle = 0x7f1501c4;

  public static int SpinnerDatePicker = 0x7f150215;

  public static int TemplateBottomSheetDialogTheme = 0x7f150216;

  public static int Theme_App = 0x7f150294;

  public static int Theme_App_FullScreen = 0x7f150295;

  public static int ToolbarTheme = 0x7f15036f;

  public static int TopRoundedCardViewStyle = 0x7f150370;

  public static int TopRoundedShapeAppearanceOverlay = 0x7f150371;

  /**
   * normalText, the first lowercase name after all the uppercase ones, jumps to 0x7f15050a from
   * TopRoundedShapeAppearanceOverlay at 0x7f150371.
   */
  public static int normalText = 0x7f15050a;

  public static int roundedImageViewBackground = 0x7f15050b;

  private R$style() {}
}
