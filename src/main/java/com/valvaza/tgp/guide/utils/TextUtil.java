/*
 * Turns lists of label, language and scenic beans into strings. Ids are joined with commas and
 * names are joined with spaces. It also checks text for emoji-range characters. The joiners differ
 * in their null handling and output shape, and only the two label-id methods accept a null list.
 */
package com.valvaza.tgp.guide.utils;

import com.solvimex.baselib.utils.BaseTextUtil;
import com.valvaza.tgp.guide.bean.Language;
import com.valvaza.tgp.guide.bean.PlayLabelSecond;
import com.valvaza.tgp.guide.bean.Scenic;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil extends BaseTextUtil {

    /**
     * 提取有二级标签id的String
     */
    public static String getPlayLabelSecondlIdStr(ArrayList<PlayLabelSecond> labelList){
        StringBuffer sb = new StringBuffer();
        String newStr = "";
        // A null or empty list gives "" rather than a lone ",".
        if (labelList != null) {
            if(labelList.size() == 0){
                return "";
            }
        } else {
            return "";
        }
        // Output is wrapped in commas: ids 3 and 7 give ",3,7,". Labels whose id is null are
        // skipped entirely.
        if(labelList.size()>0)sb.append(",");
        for (int i = 0; i < labelList.size(); i++) {
            if (labelList.get(i).getId() != null) {
                sb.append(labelList.get(i).getId() + ",");
            }
        }
        newStr = sb.toString();
        return newStr;
    }

    /**
     * 提取有一级标签id的String
     */
    public static String getPlayLabelTopIdStr(ArrayList<PlayLabelSecond> labelList){
        StringBuffer sb = new StringBuffer();
        String newStr = "";
        if (labelList != null) {
            if(labelList.size() == 0){
                return "";
            }
        } else {
            return "";
        }
        // Top ids are not deduplicated: two labels under top id 1 give ",1,1,".
        if(labelList.size()>0)sb.append(",");
        for (int i = 0; i < labelList.size(); i++) {
            if (labelList.get(i).getTopid() != null) {
                sb.append(labelList.get(i).getTopid() + ",");
            }
        }
        newStr = sb.toString();
        return newStr;
    }

    /**
     * This method has no null-list guard. An id that is null is appended as the text "null".
     */
    public static String getPlayLabelIdStr(ArrayList<PlayLabelSecond> labelList){
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < labelList.size(); i++) {
            // Only the last element has no separator: ids 3 and 7 give "3,7".
            if (i == labelList.size() - 1) {
                sb.append(labelList.get(i).getId());
            } else {
                sb.append(labelList.get(i).getId() + ",");
            }
        }
        return sb.toString();
    }

    public static String getPlayLabelStr(ArrayList<PlayLabelSecond> labelList){
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < labelList.size(); i++) {
            if (i == labelList.size() - 1) {
                sb.append(labelList.get(i).getName());
            } else {
                sb.append(labelList.get(i).getName() + " ");
            }
        }
        return sb.toString();
    }

    /**
     * For each entry the languageId is used when present; otherwise the method falls back to id.
     */
    public static String getLangugeIdStr(ArrayList<Language> languageList) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < languageList.size(); i++) {
            if (i == languageList.size() - 1) {
                if(languageList.get(i).getLanguageId() == null){
                    sb.append(languageList.get(i).getId());
                }else {
                    sb.append(languageList.get(i).getLanguageId());
                }
            } else {
                if(languageList.get(i).getLanguageId() == null){
                    sb.append(languageList.get(i).getId() + ",");
                }else {
                    sb.append(languageList.get(i).getLanguageId() + ",");
                }
            }
        }
        return sb.toString();
    }

    public static String getLangugeStr(ArrayList<Language> languageList) {
        StringBuffer sb = new StringBuffer();
        // At most three names are written, and cname is preferred over name. With five languages A
        // to E, no index reaches size-1, so each name gets a trailing space and the result is "A B
        // C …". With exactly three, the result is "A B C".
        for (int i = 0; i < Math.min(languageList.size(),3); i++) {
            if (i == languageList.size() - 1) {
                if(languageList.get(i).getCname() != null){
                    sb.append(languageList.get(i).getCname() );
                }else {
                    sb.append(languageList.get(i).getName() );
                }
            } else {
                if(languageList.get(i).getCname() != null){
                    sb.append(languageList.get(i).getCname() + " ");
                }else {
                    sb.append(languageList.get(i).getName() + " ");
                }
            }
        }
        if(languageList.size() > 3){
            sb.append("…");
        }
        return sb.toString();
    }

    /**
     * Same shape as getPlayLabelIdStr, using sid: sids 4 and 9 give "4,9".
     */
    public static String getScenicIdStr(ArrayList<Scenic> ScenicList) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ScenicList.size(); i++) {
            if (i == ScenicList.size() - 1) {
                sb.append(ScenicList.get(i).getSid());
            } else {
                sb.append(ScenicList.get(i).getSid() + ",");
            }
        }

        return sb.toString();
    }

    public static String getScenicStr(ArrayList<Scenic> ScenicList) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ScenicList.size(); i++) {
            if (i == ScenicList.size() - 1) {
                sb.append(ScenicList.get(i).getName());
            } else {
                sb.append(ScenicList.get(i).getName() + " ");
            }
        }

        return sb.toString();
    }

    /**
     * 检测是否有emoji表情
     * @param string
     * @return
     */
    public static boolean isEmoji(String string){
        Pattern p = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(string);
        return m.find();
    }
}
