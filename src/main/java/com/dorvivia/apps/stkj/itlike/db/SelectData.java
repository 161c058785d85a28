/*
 * Reads picture, config, mate, secretary message and poker rows from the LitePal database. The
 * shared instance keeps one piece of state, the mate ids already returned, so selectMate hands out
 * pages of five mates that advance on each call until a count of 1 starts over. Most queries
 * filter by ApplicationInstance.getToken(), but selectPoker takes the token as an argument, and
 * getSmallSecretary and configArrayList read every row.
 */
package com.dorvivia.apps.stkj.itlike.db;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.model.mConfig;
import com.dorvivia.apps.stkj.itlike.bean.model.mMate;
import com.dorvivia.apps.stkj.itlike.bean.model.mPicture;
import com.dorvivia.apps.stkj.itlike.bean.model.mPoker;
import com.dorvivia.apps.stkj.itlike.bean.model.mSmallSecretary;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 数据查询
 */

public class SelectData {

    private static SelectData selectData = new SelectData();
    /**
     * Ids handed out by selectMate since its last count 1 call, shared by every caller of
     * Instance().
     */
    private ArrayList<String> userid = new ArrayList<String>();

    public static SelectData Instance() {
        return selectData;
    }

    /**
     * 获取用户头像 审核状态
     */
    public static boolean getImgstate() {
        ArrayList<mPicture> arrayList = new ArrayList<>();
        // The parentheses keep the or inside the token and exastatus filter, so only rows for this
        // token that have ExaStatus 3 and type 2 or 5 are counted.
        arrayList = (ArrayList) DataSupport.where("token=? and (confivalue=? or confivalue=?) and exastatus=?", ApplicationInstance.getToken(), "2", "5", "3")
                .find(mPicture.class);
        // True when at least 4 rows match.
        return arrayList.size() >= 4;
    }

    public static ArrayList<mConfig> configArrayList() {
        ArrayList<mConfig> configArrayList = (ArrayList<mConfig>) DataSupport.findAll(mConfig.class);
        return configArrayList;
    }


    /**
     * Pages through mates 5 at a time in RegTime order. count 1 starts from the first page. Other
     * values skip the ids already returned since then, which are kept in userid.
     */
    public ArrayList<mMate> selectMate(int count) {
        ArrayList<mMate> arrayList = new ArrayList<>();
        if (count == 1) {
            arrayList = (ArrayList<mMate>) DataSupport.where("token=?", ApplicationInstance.getToken()).order("RegTime").limit(5).find(mMate.class);
            userid.clear();
            for (mMate mMate : arrayList) {
                userid.add(mMate.getUserID());
            }
        } else {
            try {
                String ids = "";
                // Slot 0 holds the clause, slots 1 to n the ids and the last slot the token; with
                // ids a and b the array is the clause "UserID not in (?,?) and token=?", then a,
                // b, and the token.
                String[] conditions = new String[userid.size() + 2];
                for (int i = 0; i < userid.size(); i++) {
                    ids += "?,";
                    conditions[i + 1] = userid.get(i);
                }
                // With no ids handed out yet, this substring fails, the catch below runs, and an
                // empty list is returned.
                ids = ids.substring(0, ids.length() - 1);
                conditions[0] = "UserID not in (" + ids + ") and token=?";
                conditions[conditions.length - 1] = ApplicationInstance.getToken();
                // Same five-row limit and RegTime order as the first page, so pages follow on from
                // one another.
                arrayList = (ArrayList<mMate>) DataSupport.where(conditions).order("RegTime").limit(5).find(mMate.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The ids are added to, so the next call skips every row already handed out.
            for (mMate mMate : arrayList) {
                userid.add(mMate.getUserID());
            }
        }
        return arrayList;
    }

    public ArrayList<mMate> selectallMate() {
        ArrayList<mMate> arrayList = new ArrayList<>();
        // Returns every mate of the current token in no set order and leaves the paging ids
        // untouched.
        arrayList = (ArrayList<mMate>) DataSupport.where("token=?", ApplicationInstance.getToken()).find(mMate.class);
        return arrayList;
    }

    public List<mSmallSecretary> getSmallSecretary() {
        return DataSupport.findAll(mSmallSecretary.class);
    }

    public ArrayList<mPoker> selectPoker(int useImageType, String token) {
        ArrayList<mPoker> pokers = new ArrayList<>();
        // Types 1 to 3 return that type sorted by timelogo, 99 returns all the token's poker rows
        // unsorted, and any other value returns an empty list.
        switch (useImageType) {
            case 1:
                pokers = (ArrayList<mPoker>) DataSupport.where("token=? and useImageType=?", token, "1").order("timelogo").find(mPoker.class);
                break;
            case 2:
                pokers = (ArrayList<mPoker>) DataSupport.where("token=? and useImageType=?", token, "2").order("timelogo").find(mPoker.class);
                break;
            case 3:
                pokers = (ArrayList<mPoker>) DataSupport.where("token=? and useImageType=?", token, "3").order("timelogo").find(mPoker.class);
                break;
            case 99:
                pokers = (ArrayList<mPoker>) DataSupport.where("token=?", token).find(mPoker.class);
                break;
        }
        return pokers;
    }
}
