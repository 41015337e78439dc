package com.draretia.template;

import com.draretia.randomnumber.R;

/**
 * The view ids that the screens read, each equal to its R.id twin.
 */
public final class R_id {
   public static final int layout_main = R.id.layout_main;
   public static final int edt_min = R.id.edt_min;
   public static final int edt_max = R.id.edt_max;
   public static final int text_number = R.id.text_number;
   public static final int button_randomize = R.id.button_randomize;
   public static final int recycler_view = R.id.recycler_view;
   public static final int image_sound = R.id.image_sound;
   public static final int image_refresh_background = R.id.image_refresh_background;
   public static final int image_star_background = R.id.image_star_background;
   public static final int image_settings = R.id.image_settings;
   public static final int ad_view = R.id.ad_view;
   public static final int image_back = R.id.image_back;
   public static final int button_pro = R.id.button_pro;
}
