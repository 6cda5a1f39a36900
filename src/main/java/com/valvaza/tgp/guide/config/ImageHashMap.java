/*
 * Maps the same eight label ids to two drawable sets, an icon and a background picture, that
 * callers look up by label id.
 */
package com.valvaza.tgp.guide.config;

import com.valvaza.tgp.guide.R;

import java.util.HashMap;
import java.util.Map;

public class ImageHashMap {

    /**
     * Double-brace initialization: each map is an anonymous HashMap subclass, filled in its
     * instance initializer when the class loads. get() on an unlisted id returns null, and
     * unboxing that null to int throws NullPointerException.
     */
    public  static Map<String,Integer> TopLabelIcon  = new HashMap<String,Integer>(){
        {
            put("L001-004",R.drawable.play_type_tiltle_goodtaste);
            put("L001-005",R.drawable.play_type_tiltle_outside);
            put("L001-006",R.drawable.play_type_tiltle_shopping);
            put("L001-007",R.drawable.play_type_tiltle_entertenment);
            put("L001-008",R.drawable.play_type_tiltle_hotel);
            put("L001-002",R.drawable.play_type_tiltle_outplay);
            put("L001-003",R.drawable.play_type_tiltle_culture);
            put("L001-001",R.drawable.play_type_tiltle_travel);
        }
    };


    /**
     * Keys must match TopLabelIcon's so that a label found in one map is also found in the other;
     * both hold L001-001 to L001-008.
     */
    public  static Map<String,Integer> TopLabelBG  = new HashMap<String,Integer>(){
        {
            put("L001-004",R.drawable.play_type_pic_goodtaste);
            put("L001-005",R.drawable.play_type_pic_outside);
            put("L001-006",R.drawable.play_type_pic_shopping);
            put("L001-007",R.drawable.play_type_pic_entertenment);
            put("L001-008",R.drawable.play_type_pic_hotel);
            put("L001-002",R.drawable.play_type_pic_outplay);
            put("L001-003",R.drawable.play_type_pic_culture);
            put("L001-001",R.drawable.play_type_pic_travel);
        }
    };








}
