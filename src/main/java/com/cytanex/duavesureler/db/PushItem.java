/*
 * Models one push history entry and the numeric type codes sent in a notification's additional
 * data under KEY_TYPE. Types, TypesStringIds and TypesSavability are parallel arrays indexed by
 * type code, so a new type needs an entry in all three at the same position. getType turns the
 * received string into one of these codes.
 */
package com.cytanex.duavesureler.db;

import com.cytanex.duavesureler.R;

public class PushItem {

    public final static String KEY_TYPE = "tp";
    public final static String KEY_CONTENT = "alert";
    public final static String KEY_EXTRA_CONTENT = "ectnt";

    public final static int TYPE_BILDIRIM =0;
    public final static int TYPE_ZIKIR =1;
    public final static int TYPE_UPDATE =2;
    public final static int TYPE_IMAGE =3;
    public final static int TYPE_KUTLAMA =4;
    public final static int TYPE_DUAA =5;
    public final static int TYPE_HADIS =6;
    public final static int TYPE_SURE =7;
	public final static int TYPE_KURANDAN_AYET =8;

	/**
	 * Indexed by type code: e.g. TYPE_ZIKIR (1) maps to true, TYPE_UPDATE (2) to false.
	 */
	public final static boolean[] TypesSavability =
			{false, true, false, false, true, true, true, true, true};

    public final static int[] Types = {
		TYPE_BILDIRIM,
		TYPE_ZIKIR,
		TYPE_UPDATE,
		TYPE_IMAGE,
		TYPE_KUTLAMA,
		TYPE_DUAA,
		TYPE_HADIS,
		TYPE_SURE,
		TYPE_KURANDAN_AYET
	};

    /**
     * Same order as Types, so TypesStringIds[type] is the label resource for that type.
     */
    public final static int[] TypesStringIds = {
		R.string.push_bildirim,
		R.string.push_zikir,
		R.string.push_update,
		R.string.push_image,
		R.string.push_kutlama,
		R.string.push_duaa,
		R.string.push_hadis,
		R.string.push_sure,
		R.string.push_kurandan_ayet
	};


    private int _id = -1;
    private String content;
    private String extra_content;
	private int type;

    // unknown or unparsable types fall back to TYPE_BILDIRIM
    public static int getType(String dbType) {
        int type = 0;
        try {
            type = Integer.parseInt(dbType);
        } catch (Exception e) {
            return 0;
        }
        for (int intType : Types) {
            if(intType == type) return type;
        }
        return 0;
    }

    public PushItem() {

    }

    public PushItem(int type,String content, String extra_content ) {
        this.type = type;
        this.content = content;
        this.extra_content = extra_content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String  content) {
        this.content = content;
    }

    /**
     * getExtra_content/setExtra_content and getExtraContent/setExtraContent read and write the
     * same field; MyDatabase uses the first pair, OneSignalReceiver the second.
     */
    public String  getExtra_content() {
        return extra_content;
    }

    public void setExtra_content(String extra_content) {
        this.extra_content = extra_content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExtraContent() {
        return extra_content;
    }

    public void setExtraContent(String extra) {
        this.extra_content = extra;
    }
}
