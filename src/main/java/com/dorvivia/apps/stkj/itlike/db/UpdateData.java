/*
 * Overwrites the stored user row and picture rows with profile data from the server, and rewrites
 * picture and user rows in place. Each updateUserAndPicture turns the server photos into mPicture
 * rows and copies the head picture, photo type 2, into both the user row and ApplicationInstance.
 * It then fills the user fields and inserts or updates the user row for the current token, and
 * last replaces the type 2 and 5 pictures through AddData.addDataList. The Re_User version also
 * copies GPS address, height and constellation, and sets the integral. updateToken moves picture
 * and user rows from one token to another on a background thread.
 */
package com.dorvivia.apps.stkj.itlike.db;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.GetMy;
import com.dorvivia.apps.stkj.itlike.bean.model.mPicture;
import com.dorvivia.apps.stkj.itlike.bean.model.mUser;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_User;
import com.dorvivia.apps.stkj.itlike.network.ServiecFactory;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

/**
 * 更新数据库数据
 */

public class UpdateData {
    private static UpdateData updateData = new UpdateData();

    public static UpdateData Instance() {
        return updateData;
    }

    public void updateUserAndPicture(GetMy.MsgBean my) {
        mUser mUser = new mUser();
        ArrayList<mPicture> photosBeen = new ArrayList<>();
        // Each photo becomes an mPicture with the photo id in both id fields; if several photos
        // are type 2, the last one wins for the head fields.
        for (GetMy.MsgBean.PhotosBean bean : my.getPhotos()) {
            mPicture mp = new mPicture();
            mp.setToken(ApplicationInstance.getToken());
            mp.setPictureId(bean.getPhotoID());
            mp.setNetpictureId(bean.getPhotoID());
            mp.setPicturePath(bean.getPhotoPath());
            mp.setConfivalue(bean.getPhotoType());
            mp.setExaStatus(bean.getExaStatus());
            photosBeen.add(mp);
            if (bean.getPhotoType() == 2) {
                // ApplicationInstance gets the full address, ServiecFactory.IMGURL plus the path,
                // while the user row keeps the bare path.
                ApplicationInstance.setHeadpath(ServiecFactory.IMGURL + bean.getPhotoPath());

                mUser.setNetwordImgPath(bean.getPhotoPath());
                mUser.setHeaderImgPath(bean.getPhotoPath());
                mUser.setExaStatus(bean.getExaStatus());

                ApplicationInstance.setHeaderExaStatus(bean.getExaStatus());
            }
        }
        // Clears the load header path on every refresh, replacing the path addAndUpImage writes
        // there.
        mUser.setLoadheaderPath("");
        mUser.setRongCloudUserId(my.getUser().getUserID());
        mUser.setAge(my.getUser().getAge());
        mUser.setMarrige(my.getUser().getMarrStatus());
        mUser.setRecordSchool(my.getUser().getEdu());
        mUser.setSignature(my.getUser().getDescription());
        mUser.setGender(my.getUser().getGender());
        mUser.setCompany(my.getUser().getCompany());
        mUser.setWages(my.getUser().getWages());
        mUser.setMarrige(my.getUser().getMarrStatus());
        mUser.setEdu(my.getUser().getEdu());
        mUser.setProfession(my.getUser().getProfession());
        mUser.setUserId(my.getUser().getUserID());

        ApplicationInstance.setUserid(my.getUser().getUserID());

        mUser.setNickName(my.getUser().getNickName());
        mUser.setToken(ApplicationInstance.getToken());
        mUser.setRongCloudToken(my.getUser().getRongYunToken());

        ArrayList<mUser> mUserArrayList = (ArrayList<mUser>) DataSupport.where("token=?",
                ApplicationInstance.getToken()).find(mUser.class);
        // Inserts when the token has no user row, otherwise updates it; LitePal's updateAll skips
        // fields left at Java default values, so a zero or null from the server leaves the stored
        // value.
        if (mUserArrayList.size() == 0) {
            mUser.save();
        } else {
            mUser.updateAll("token=?", ApplicationInstance.getToken());
        }
        // Runs last and deletes every type 2 and 5 picture row before saving the new list.
        AddData.getAddDataInstance().addDataList(photosBeen);
    }

    public void updateUserAndPicture(Re_User my) {
        mUser mUser = new mUser();
        ArrayList<mPicture> photosBeen = new ArrayList<>();
        for (Re_User.PhotosBean bean : my.getPhotos()) {
            mPicture mp = new mPicture();
            mp.setToken(ApplicationInstance.getToken());
            mp.setPictureId(bean.getPhotoID());
            mp.setNetpictureId(bean.getPhotoID());
            mp.setPicturePath(bean.getPhotoPath());
            mp.setConfivalue(bean.getPhotoType());
            mp.setExaStatus(bean.getExaStatus());
            photosBeen.add(mp);
            if (bean.getPhotoType() == 2) {
                ApplicationInstance.setHeadpath(ServiecFactory.IMGURL + bean.getPhotoPath());

                mUser.setNetwordImgPath(bean.getPhotoPath());
                mUser.setHeaderImgPath(bean.getPhotoPath());
                mUser.setExaStatus(bean.getExaStatus());

                ApplicationInstance.setHeaderExaStatus(bean.getExaStatus());
            }
        }
        mUser.setLoadheaderPath("");
        mUser.setRongCloudUserId(my.getUser().getUserID());
        mUser.setAge(my.getUser().getAge());
        mUser.setMarrige(my.getUser().getMarrStatus());
        mUser.setRecordSchool(my.getUser().getEdu());
        mUser.setSignature(my.getUser().getDescription());
        mUser.setGender(my.getUser().getGender());
        mUser.setCompany(my.getUser().getCompany());
        mUser.setWages(my.getUser().getWages());
        mUser.setMarrige(my.getUser().getMarrStatus());
        mUser.setEdu(my.getUser().getEdu());
        mUser.setProfession(my.getUser().getProfession());
        mUser.setUserId(my.getUser().getUserID());

        ApplicationInstance.setUserid(my.getUser().getUserID());

        mUser.setNickName(my.getUser().getNickName());
        mUser.setToken(ApplicationInstance.getToken());
        mUser.setRongCloudToken(my.getUser().getRongYunToken());
        mUser.setGPSAddress(my.getUser().getGPSAddress());
        mUser.setHeight(my.getUser().getHeight());
        mUser.setConstellation(my.getUser().getConstellation());
        // The integral is kept only in ApplicationInstance, not in the user row.
        ApplicationInstance.setIntegral(my.getUser().getIntegral());
        ArrayList<mUser> mUserArrayList = (ArrayList<mUser>) DataSupport.where("token=?",
                ApplicationInstance.getToken()).find(mUser.class);
        if (mUserArrayList.size() == 0) {
            mUser.save();
        } else {
            mUser.updateAll("token=?", ApplicationInstance.getToken());
        }
        AddData.getAddDataInstance().addDataList(photosBeen);
    }

    public void updateUser(mUser mUser) {
        // Writes the fields set on mUser into every row of the current token.
        mUser.updateAll("token=?", ApplicationInstance.getToken());
    }

    public void updatePicture(mPicture mpicture, int confivalue) {
        // Always targets the current token's type 2 rows whatever confivalue is passed.
        mpicture.updateAll("confivalue=? and token=?", "2", ApplicationInstance.getToken());
    }

    public void upPicture(mPicture mpicture, int confivalue, String photoid) {
        // Matches on type and server photo id only, with no token filter.
        mpicture.updateAll("confivalue=? and netpictureId=?", String.valueOf(confivalue), photoid);
    }

    public void updateToken(final String localToken, final String newToken) {
        // Picture rows move before the user row, and the caller returns before either update
        // finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mPicture mpicture = new mPicture();
                mpicture.setToken(newToken);
                mpicture.updateAll("token=?", localToken);
                mUser mUser = new mUser();
                mUser.setToken(newToken);
                mUser.updateAll("token=?", localToken);
            }
        }).start();
    }
}
