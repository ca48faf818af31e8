/*
 * Public int arrays of attribute ids, one array per custom view, plus alias fields that point at
 * these arrays or at this app's R.styleable arrays.
 */
package eventbus;

import phone.clean.master.battery.antivirus.ora.R;

// Styleable attribute id arrays.
public final class AttributeIds {
  /**
   * A TypedArray from obtainStyledAttributes is indexed by position in the array passed in.
   * Inserting or reordering ids therefore shifts every index that readers use.
   */
  public static final int[] SwitcherButton = {2130968661, 2130968662};
  public static final int[] tab_attrs = {2130969771, 2130969960, 2130969961, 2130969962, 2130969963, 2130969964};
  public static final int[] divider_line_attrs = {2130968842};
  public static final int[] round_layout_attrs = {2130968688, 2130968689, 2130968690, 2130969098, 2130969099, 2130969150, 2130969344, 2130969345, 2130969390, 2130969393, 2130969394, 2130969783, 2130969831, 2130969832, 2130969833, 2130970250, 2130970251};
  public static final int[] section_attrs = {2130968810, 2130970239};
  public static final int[] view_attrs = {2130968673, 2130969025, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969724, 2130969759, 2130969761, 2130970287};
  public static final int[] toolbar_attrs = {2130969868, 2130969869, 2130969870, 2130969871, 2130969872, 2130969873};
  public static final int[] switch_button_attrs = {2130969079, 2130969122};
  /** The arrays under the names some views read them by; ImageCheckBox's and ScanAnimationView's are this app's R. */
  public static final int[] switchAttrs = R.styleable.ImageCheckBox;
  public static final int[] tabAttrs = R.styleable.ScanAnimationView;
  /**
   * Each alias refers to the same array object as its source, so changing an element through one
   * name also changes it through the other.
   */
  public static final int[] sectionAttrs = section_attrs;
  public static final int[] toolbarAttrs = toolbar_attrs;
}
