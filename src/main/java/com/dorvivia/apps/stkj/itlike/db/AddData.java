/*
 * Writes user, picture, secretary message, mate and poker rows into the LitePal database, most of
 * them tagged with or filtered by ApplicationInstance.getToken(). One shared instance, reached
 * through getAddDataInstance, holds no state of its own. The two addAndUpImage methods turn a
 * server photo reply into an mPicture. They then either insert it or pass it to
 * UpdateData.updatePicture, depending on whether a stored head picture already has a path, and for
 * type 2 they also copy the photo path onto the user row. addDataList replaces the type 2 and 5
 * picture rows wholesale, and addmSmallSecretary saves a message on a background thread only when
 * it is newer than the latest stored one.
 */
package com.dorvivia.apps.stkj.itlike.db;

import android.text.TextUtils;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.Image;
import com.dorvivia.apps.stkj.itlike.bean.model.mMate;
import com.dorvivia.apps.stkj.itlike.bean.model.mPicture;
import com.dorvivia.apps.stkj.itlike.bean.model.mPoker;
import com.dorvivia.apps.stkj.itlike.bean.model.mSmallSecretary;
import com.dorvivia.apps.stkj.itlike.bean.model.mUser;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Image;
import com.dorvivia.apps.stkj.itlike.util.TimeUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 数据添加
 */

public class AddData {
    /**
     * Created eagerly when the class loads; the instance keeps no fields, so sharing it between
     * callers is harmless.
     */
    private static AddData addData = new AddData();

    public static AddData getAddDataInstance() {
        return addData;
    }

    /**
     * An mUser is saved only when no user row exists for the current token, so a second call for
     * the same token writes nothing; an mPicture is always saved; any other type is ignored.
     */
    public void addData(Object obj) {
        Class clasz = obj.getClass();
        if (clasz.equals(mUser.class)) {
            List<mUser> u = DataSupport.where("token=?", ApplicationInstance.getToken()).find(mUser.class);
            if (u.size() <= 0) {
                ((mUser) obj).save();
            }
        } else if (clasz.equals(mPicture.class)) {
            ((mPicture) obj).save();
        }
    }

    public void addDataList(ArrayList<mPicture> mplist) {
        // Deletes every type 2 and type 5 picture row of every token before saving, so the list
        // becomes the full set of those rows; an empty list just clears them.
        DataSupport.deleteAll(mPicture.class, "confivalue=? or confivalue=?", "2", "5");
        DataSupport.saveAll(mplist);
    }

    public void addmSmallSecretary(final mSmallSecretary mSallsecretary) {
        try {
            // The query and save run on a new thread, so this method returns before the row exists
            // and callers cannot read it back right away.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Fetches only the newest stored message with the same SecID, ordered by
                    // CreateTime descending.
                    List<mSmallSecretary> ms = DataSupport.where("SecID=?", mSallsecretary.getSecID()).order("CreateTime desc").limit(1).find(mSmallSecretary.class);
                    if (ms.size() >= 0) {
                        try {
                            if (ms.size() == 0) {
                                mSallsecretary.save();
                            } else {
                                // Saves only when the stored time is strictly earlier: stored
                                // 10:00 and incoming 10:05 saves, while incoming 10:00 is dropped,
                                // so a resent message is not stored twice. A parse failure of
                                // either time skips the save.
                                if (TimeUtil.stringToLong(ms.get(0).getCreateTime(), TimeUtil.DATE_FORMAT) < TimeUtil.stringToLong(mSallsecretary.getCreateTime(), TimeUtil.DATE_FORMAT)) {
                                    mSallsecretary.save();
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 保存 mate 数据
    public void addMateData(ArrayList<mMate> mateArrayList) {
        if (mateArrayList.size() > 0) {
            for (int i = 0; i < mateArrayList.size(); i++) {
                // Each mate is stamped with the current token so the token-filtered queries in
                // SelectData find it; an empty list writes nothing.
                mateArrayList.get(i).setToken(ApplicationInstance.getToken());
            }
            DataSupport.saveAll(mateArrayList);
        }
    }


    public mPicture addAndUpImage(Object obj, int Confivalue) {
        // obj must be an Image.MsgBean or the cast throws. Confivalue 2 runs the head picture
        // logic, 5 inserts a row, and any other value writes nothing but still returns a built
        // picture.
        Image.MsgBean msgBean = (Image.MsgBean) obj;
        switch (Confivalue) {
            case 2:
                // When the first type 2 row has an empty path a new row is inserted instead of
                // updated; when no row exists one is inserted; otherwise every type 2 row for the
                // token is overwritten.
                ArrayList<mPicture> mPictures = (ArrayList) DataSupport.where("token=? and confivalue=?", ApplicationInstance.getToken(), "2").find(mPicture.class);
                if (mPictures.size() > 0) {
                    if (TextUtils.isEmpty(mPictures.get(0).getPicturePath())) {
                        addData(setMPicture(msgBean, Confivalue));
                    } else {
                        UpdateData.Instance().updatePicture(setMPicture(msgBean, Confivalue), Confivalue);
                    }
                } else {
                    addData(setMPicture(msgBean, Confivalue));
                }
                // 更新用户表
                mUser muser = new mUser();
                muser.setLoadheaderPath(msgBean.getPhotoPath());
                muser.setHeaderImgPath(msgBean.getPhotoPath());
                muser.setNetwordImgPath(msgBean.getPhotoPath());
                muser.setExaStatus(1);
                // Puts the new photo path into all three user image fields and sets ExaStatus to 1
                // on the current token's user row.
                muser.updateAll("token=?", ApplicationInstance.getToken());
                break;
            case 5:
                addData(setMPicture(msgBean, Confivalue));
                break;

        }
        // Builds a fresh unsaved object, distinct from the one saved or updated above, with the
        // same field values.
        return setMPicture(msgBean, Confivalue);
    }

    public mPicture addAndUpImages(Object obj, int Confivalue) {
        // Same flow as addAndUpImage, but obj must be a Re_Image.
        Re_Image msgBean = (Re_Image) obj;
        switch (Confivalue) {
            case 2:
                ArrayList<mPicture> mPictures = (ArrayList) DataSupport.where("token=? and confivalue=?", ApplicationInstance.getToken(), "2").find(mPicture.class);
                if (mPictures.size() > 0) {
                    if (TextUtils.isEmpty(mPictures.get(0).getPicturePath())) {
                        addData(setMPicture(msgBean, Confivalue));
                    } else {
                        UpdateData.Instance().updatePicture(setMPicture(msgBean, Confivalue), Confivalue);
                    }
                } else {
                    addData(setMPicture(msgBean, Confivalue));
                }
                // 更新用户表
                mUser muser = new mUser();
                muser.setLoadheaderPath(msgBean.getPhotoPath());
                muser.setHeaderImgPath(msgBean.getPhotoPath());
                muser.setNetwordImgPath(msgBean.getPhotoPath());
                muser.setExaStatus(1);
                muser.updateAll("token=?", ApplicationInstance.getToken());
                break;
            case 5:
                addData(setMPicture(msgBean, Confivalue));
                break;

        }
        return setMPicture(msgBean, Confivalue);
    }

    /**
     * The server photo id fills both id fields, ExaStatus starts at 1, and the order number and
     * local path are empty strings.
     */
    private mPicture setMPicture(Image.MsgBean msgBean, int Confivalue) {
        mPicture mpicture = new mPicture();
        mpicture.setNetpictureId(msgBean.getPhotoID());
        mpicture.setConfivalue(Confivalue);
        mpicture.setPictureId(msgBean.getPhotoID());
        mpicture.setPicturePath(msgBean.getPhotoPath());
        mpicture.setExaStatus(1);
        mpicture.setOrdernum("");
        mpicture.setLocalImgPath("");
        mpicture.setToken(ApplicationInstance.getToken());
        return mpicture;
    }

    private mPicture setMPicture(Re_Image msgBean, int Confivalue) {
        mPicture mpicture = new mPicture();
        mpicture.setNetpictureId(msgBean.getPhotoID());
        mpicture.setConfivalue(Confivalue);
        mpicture.setPictureId(msgBean.getPhotoID());
        mpicture.setPicturePath(msgBean.getPhotoPath());
        mpicture.setExaStatus(1);
        mpicture.setOrdernum("");
        mpicture.setLocalImgPath("");
        mpicture.setToken(ApplicationInstance.getToken());
        return mpicture;
    }

    public void addPokerData(mPoker poker) {
        // A null poker is ignored instead of throwing.
        if (poker != null) {
            poker.save();
        }
    }
}
