/*
 * Holds a fixed, shared list of two-colour gradients. Each entry is a Pair of hex colour strings,
 * the list is built once in the static initialiser, and getGradients hands back that same
 * ArrayList every time.
 */
package com.draretia.template.ui;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class GradientPalette {
   /**
    * Entries are in "#rrggbb" form, some with upper-case hex digits, so comparing colours as
    * strings is case sensitive. Some pairs occur more than once, so picking by index can repeat a
    * gradient.
    */
   private static final ArrayList<Pair<String, String>> gradients;

   public static final ArrayList<Pair<String, String>> getGradients() {
      // Returns the shared list itself, not a copy, so any change a caller makes is seen by every
      // later caller.
      return gradients;
   }

   static {
      gradients = CollectionsKt.arrayListOf(new Pair[] {new Pair("#ffafbd", "#ffc3a0"), new Pair("#2193b0", "#6dd5ed"), new Pair("#cc2b5e", "#753a88"), new Pair("#ee9ca7", "#ffdde1"), new Pair("#42275a", "#734b6d"), new Pair("#bdc3c7", "#2c3e50"), new Pair("#de6262", "#ffb88c"), new Pair("#06beb6", "#48b1bf"), new Pair("#eb3349", "#f45c43"), new Pair("#dd5e89", "#f7bb97"), new Pair("#56ab2f", "#a8e063"), new Pair("#614385", "#516395"), new Pair("#eecda3", "#ef629f"), new Pair("#eecda3", "#ef629f"), new Pair("#eacda3", "#d6ae7b"), new Pair("#02aab0", "#00cdac"), new Pair("#d66d75", "#e29587"), new Pair("#000428", "#004e92"), new Pair("#ddd6f3", "#faaca8"), new Pair("#7b4397", "#dc2430"), new Pair("#43cea2", "#185a9d"), new Pair("#ba5370", "#f4e2d8"), new Pair("#ff512f", "#dd2476"), new Pair("#4568dc", "#b06ab3"), new Pair("#ec6f66", "#f3a183"), new Pair("#ffd89b", "#19547b"), new Pair("#3a1c71", "#ffaf7b"), new Pair("#4ca1af", "#c4e0e5"), new Pair("#ff5f6d", "#ffc371"), new Pair("#36d1dc", "#5b86e5"), new Pair("#c33764", "#1d2671"), new Pair("#141e30", "#243b55"), new Pair("#ff7e5f", "#feb47b"), new Pair("#ed4264", "#ffedbc"), new Pair("#2b5876", "#4e4376"), new Pair("#ff9966", "#ff5e62"), new Pair("#aa076b", "#61045f"), new Pair("#fec194", "#ff0061"), new Pair("#00ffa9", "#0d4dff"), new Pair("#1fc9fd", "#fc0061"), new Pair("#a32cdf", "#106ad2"), new Pair("#ffe53b", "#ff2525"), new Pair("#00c0ff", "#4218b8"), new Pair("#00ffff", "#93278f"), new Pair("#ff0a6c", "#4a3cdb"), new Pair("#ffe53b", "#00ffff"), new Pair("#2b5876", "#4e4376"), new Pair("#e65c00", "#F9D423"), new Pair("#2193b0", "#6dd5ed"), new Pair("#cc2b5e", "#753a88"), new Pair("#ec008c", "#fc6767"), new Pair("#00467F", "#A5CC82"), new Pair("#1488CC", "#2B32B2"), new Pair("#076585", "#ffffff"), new Pair("#BBD2C5", "#536976")});
   }
}
