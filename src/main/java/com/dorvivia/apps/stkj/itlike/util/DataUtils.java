/*
 * Keeps in-memory caches of configuration entries and chat contacts loaded from the local
 * database, and offers helpers that build picker arrays. Config lookups go through getMconfigs,
 * which reloads from SelectData whenever the list is empty, and the key-to-value map is built from
 * that list on first use. Contact names and avatar paths sit in two maps keyed by session id.
 * getChatMales fills both maps from the rows of the current token, and addChatMale keeps the maps
 * and the stored rows in step. setAge must run before getAgeIndex, because it sets the year bounds
 * that the index math uses.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.text.TextUtils;
import android.util.Log;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.model.mChatmale;
import com.dorvivia.apps.stkj.itlike.bean.model.mConfig;
import com.dorvivia.apps.stkj.itlike.db.SelectData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class DataUtils {
    private static ArrayList<mConfig> mconfigs = new ArrayList<>();
    private static Map<String, Integer> configkeytovalue = new HashMap<>();
    private static Map<String, String> chatMale = new HashMap<>();
    public static Map<String, String> smallSec = new HashMap<>();
    //小秘书更新页
    public static Map<String, String> smallcontent = new HashMap<>();
    private static Map<String, String> chatMaleheaderpath = new HashMap<>();

    /**
     * These bounds are set only by setAge: MaxYear is the birth year of an 18-year-old and MinYear
     * that of a 40-year-old. Both stay 0 until setAge runs.
     */
    private static int MinYear;
    private static int MaxYear;

    public static ArrayList<mConfig> getMconfigs() {
        // An empty list counts as not loaded, so an empty table is queried again on every call.
        if (mconfigs.size() < 1) {
            mconfigs = SelectData.configArrayList();
        }
        return mconfigs;
    }

    public static void setMconfigs(ArrayList<mConfig> mconfigs) {
        DataUtils.mconfigs = mconfigs;
    }

    public static Map<String, Integer> getConfigkeytovalue() {
        // Built lazily from the config list. Keys are not qualified by type, so when two types
        // share a key, the later entry in the list wins.
        if (configkeytovalue.size() < 1) {
            setConfigKeyToValue(getMconfigs());
        }
        return configkeytovalue;
    }

    public static void setConfigkeytovalue(Map<String, Integer> configkeytovalue) {
        DataUtils.configkeytovalue = configkeytovalue;
    }

    public static Map<String, String> getChatMale() {
        // An empty map triggers a reload of both maps. Without a token the reload does nothing and
        // the maps stay empty, so every later call tries again.
        if (chatMale.size() < 1) {
            getChatMales();
        }
        return chatMale;
    }

    public static void setChatMale(Map<String, String> chatMale) {
        DataUtils.chatMale = chatMale;
    }

    public static Map<String, String> getChatMaleheaderpath() {
        if (chatMaleheaderpath.size() < 1) {
            getChatMales();
        }
        return chatMaleheaderpath;
    }

    public static void setChatMaleheaderpath(Map<String, String> chatMaleheaderpath) {
        DataUtils.chatMaleheaderpath = chatMaleheaderpath;
    }

    /*
         根据configType来获取configkey
         */
    public static String getConfigkey(String configtype, int configvalue) {
        // The first match in list order is used; if no entry has this type and value, an empty
        // string is returned.
        String configkey = "";
        for (mConfig mconfig : getMconfigs()) {
            if ((mconfig.getConfigType()).equals(configtype) && (mconfig.getConfigValue() == configvalue)) {
                configkey = mconfig.getConfigKey();
                break;
            }
        }
        return configkey;
    }

    /*
        根据configType和configkey来获取configvalue
         */
    public static int getConfigvalue(String configtype, String configkey) {
        // 0 is returned when nothing matches, and callers cannot tell that apart from a stored
        // value of 0.
        int configvalue = 0;
        for (mConfig mconfig : getMconfigs()) {
            if ((mconfig.getConfigType()).equals(configtype) && (mconfig.getConfigKey()).equals(configkey)) {
                configvalue = (mconfig.getConfigValue());
                break;
            }
        }
        return configvalue;
    }


    //根据key获取values
    public static void setConfigKeyToValue(ArrayList<mConfig> configs) {
        Map<String, Integer> ftv = new HashMap<>();
        for (int i = 0; i < configs.size(); i++) {
            ftv.put(configs.get(i).getConfigKey(), configs.get(i).getConfigValue());
        }
        setConfigkeytovalue(ftv);
    }

    /**
     * 根据Type获取mConfig
     *
     * @param configtype
     * @return
     */
    public static ArrayList<mConfig> getList(String configtype) {
        ArrayList<mConfig> schr = new ArrayList<>();
        if (getMconfigs().size() > 0) {
            for (mConfig schoolredorl : getMconfigs()) {
                if (schoolredorl.getConfigType().equals(configtype)) {
                    schr.add(schoolredorl);
                }
            }
        } else {
            setMconfigs(SelectData.configArrayList());
            if (mconfigs.size() > 0) {
                schr = getList(configtype);
            }
        }
        return schr;
    }


    //根据mconfig集合返回String[]
    public static String[] configKeyArrages(String configtype) {

        // Keys come out in the same order as the matching entries in the cached list.
        ArrayList<mConfig> arrayList = getList(configtype);
        String[] keyArrages = new String[arrayList.size()];
        for (int i = 0; i < keyArrages.length; i++) {
            keyArrages[i] = arrayList.get(i).getConfigKey();
        }
        return keyArrages;
    }

    public static void getChatMales() {
        if (ApplicationInstance.getToken() != null) {
            ArrayList<mChatmale> chatmales = (ArrayList<mChatmale>) DataSupport.where("token=?", ApplicationInstance.getToken()).find(mChatmale.class);
            Map<String, String> male = new HashMap<>();
            Map<String, String> malepath = new HashMap<>();
            // A later row with the same session id overwrites an earlier one in both maps.
            for (mChatmale mChatmale : chatmales) {
                male.put(mChatmale.getSessionId(), mChatmale.getSessionName());
                malepath.put(mChatmale.getSessionId(), mChatmale.getHeaderPath());
            }
            setChatMale(male);
            setChatMaleheaderpath(malepath);
        }
    }

    /**
     * @param UserName   对方的userName
     * @param UserId
     * @param headerpath
     */
    public static void addChatMale(String UserId, String UserName, String headerpath) {
        // getChatMale is called here for its lazy load, so the direct map writes below go into
        // filled maps.
        String userName = getChatMale().get(UserId);
        //如果用户信息没有缓存本地
        if (TextUtils.isEmpty(userName)) {
            chatMale.put(UserId, UserName);
            chatMaleheaderpath.put(UserId, headerpath);
            mChatmale mChatmale = new mChatmale();
            mChatmale.setToken(ApplicationInstance.getToken());
            mChatmale.setSessionId(UserId);
            mChatmale.setSessionName(UserName);
            mChatmale.setHeaderPath(headerpath);
            mChatmale.save();
        } else {
            //有讲缓存现在拿出来比对
            String hdpath = chatMaleheaderpath.get(UserId);
            // Only a changed name or avatar path leads to a write, so repeated calls with the same
            // values cause no database update.
            if (!userName.equals(UserName) || !hdpath.equals(headerpath)) {
                //只更新不符合的
                chatMale.put(UserId, UserName);
                chatMaleheaderpath.put(UserId, headerpath);
                updateMChat(UserId, UserName, headerpath);
            }
        }
    }

    public static void updateMChat(String userid, String userName, String headerpath) {
        mChatmale mChatmale = new mChatmale();
        mChatmale.setHeaderPath(headerpath);
        mChatmale.setSessionName(userName);
        // Updates every stored row with this session id, whatever token it was saved under; only
        // the name and the avatar path are set.
        mChatmale.updateAll("sessionId=?", userid);
    }


    public static String getAge(Object year) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        String nowYear = dateFormat.format(new Date());
        String str_age;
        // A year of 0, given as a number or a string, gives an empty string. Any other value that
        // is not numeric throws NumberFormatException. Example: a year 30 below the current one
        // gives "30".
        if (String.valueOf(year).equals("0")) {
            str_age = "";
        } else {
            int age = (Integer.valueOf(nowYear)) - (Integer.valueOf(String.valueOf(year)));
            str_age = String.valueOf(age);
        }
        return str_age;
    }

    //根据岁数换取下标
    public static int getAgeIndex(int ageyear, String[] ageArray) {

        // ageyear is a birth year, not an age, and ageArray is not read. Example: with MaxYear at
        // the current year minus 18, a birth year 20 below the current year gives index 2. That is
        // the "20" entry in setAge's array, where entry i holds age 18 + i.
        int index = MaxYear - ageyear;
        return index;
    }

    //根据身高换取下标
    public static int getHeightIndex(String height, String[] heightArray) {
        int ii = 200;
        // Example: "170cm" parses to 170, so index = 200 - 170 + 1 = 31, and 51 - 31 = 20. Slot 20
        // holds "170cm" in setHeight's array (150 + 20). Heights outside 150 to 200 give indexes
        // outside the array.
        int askHei = Integer.parseInt(height.replace("cm", "")); //这里的200 对应前面的数组设置，是最大身高，修改最大身高这里也要相应修改
        int index = ii - askHei + 1;
        return heightArray.length - index;
    }

    //设置身高
    public static String[] setHeight() {
        // Index i holds 150 + i cm, so indexes 0 to 50 cover 150cm to 200cm.
        String[] heightArray = new String[51];//这里的51对应150-200cm的身高范围
        for (int i = 0; i <= 50; i++) {
            heightArray[i] = 150 + i + "cm";
        }
        return heightArray;
    }

    //设置年龄
    public static String[] setAge() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        String year = dateFormat.format(new Date());
        Log.e("year", year);
        MaxYear = Integer.parseInt(year) - 18;
        MinYear = Integer.parseInt(year) - 40;
        // The length is 40 - 18 + 1 = 23. Entry i holds the current year minus (MaxYear - i),
        // which is 18 + i years.
        String[] ageArray = new String[MaxYear - MinYear + 1];//显示年龄 18-40岁
        for (int i = 0; i < ageArray.length; i++) {
            int years = MaxYear - i;
            ageArray[i] = Integer.parseInt(year) - years + "岁";
        }
        return ageArray;
    }

    //在集合的最前面添加一个全部
    public static String[] Insert(String[] oldArray) {
        // Every original element moves up one index, so indexes from getAgeIndex or getHeightIndex
        // need 1 added when used with the returned array.
        String[] newArray = new String[oldArray.length + 1];
        for (int i = 0; i < newArray.length; i++) {
            if (i == 0) {
                newArray[i] = "全部";
            } else {
                newArray[i] = oldArray[i - 1];
            }
        }
        return newArray;
    }
}
