/*
 * Shared integer codes for screens, dialogs and requests, kept in groups. Values repeat across
 * groups, for example 1, 2 and 3 each appear in several groups, so a code only has meaning when
 * compared with codes from its own group.
 */
package com.dorvivia.apps.stkj.itlike.util;

public class Constants {

    /**
     * Key under which a launch bundle is stored in an intent and read back from it.
     */
    public static final String EXTRA_BUNDLE = "launchBundle";
    public static final int ONESELFUSER_TYPE_CODE = 1;//判断是主动查看自己的还是查看别人的
    public static final int OTHERUSER_TYPE_CODE = 2;
    //poker的样式
    public static final int POKERBACKCODE = 1;
    public static final int POKERCENSTERSHOWCODE = 2;
    public static final int POKERTHROUGHCODE = 3;
    /**
     * 99 lies outside the 1 to 3 range used by the other poker styles, so it cannot be mistaken
     * for one of them.
     */
    public static final int POKERNONECODE = 99;

    //单聊的状态
    public static final int CHATELOADCODE = 1;
    public static final int CHATEONLINECODE = 2;
    public static final int CHATECLOSECODE = 3;

    //企业名称
    public static final int COMPANYNAMECODE = 3;
    public static final int COMPANYDESCODE = 4;

    public static final int MYRESUMECODE = 5;
    //请求图片
    public static final int START_ALBUM_REQUESTCODE = 1;
    /**
     * The picture codes 1, 2, 5, 6 and 4 all differ, so results from the album, head image,
     * picture, chat and sell pickers stay distinct when compared with each other.
     */
    public static final int RESULT_LOAD_HEADIMAGE = 2;
    public static final int RESILT_LOAD_PICTURE = 5;
    public static final int CHAT_LOAD_PICTURECODE = 6;
    public static final int SELL_LOAD_PICTURECODE = 4;
    //工作类型
    public static final int JOBTYPECODE = 7;
    //工作经验
    public static final int WORKEXCODE = 8;
    //工作城市
    public static final int WORKCITYCODE = 9;
    //主页默认的图片
    public static final int DEFULT_IMAGE_CODE = 9;
    //请求申请工作的状态申请的工作
    public static final int APPLYJOBSTATUCODE = 11;
    //发布工作的经营范围
    public static final int COMPSCOPECODE = 10;

    /**
     * These selector categories run from 0 to 6 and then jump to 12 and 13; every value in the
     * group is different from the others.
     */
    public static final int MARRIAGE = 1;
    public static final int EDU = 2;
    public static final int PROFESSION = 3;
    public static final int WAGES = 0;
    public static final int AGE = 4;
    public static final int SEX = 5;
    public static final int Height = 12;
    public static final int Constellation = 13;
    public static final int ToReport = 6;

    //底部工作名称
    public static final int WORKNAMECODE = 1;
    //底部工作描述
    public static final int WORKDESCODE = 2;

}
