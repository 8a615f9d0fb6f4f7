/*
 * Stores the family TV devices in the local database through a lazily created singleton holding
 * the DAO from DaoManager; saveFamilyDevices writes entries that loadAll reads back in full,
 * unfiltered.
 */
package com.zalritix.videoplus.client.core.user;

import com.zalritix.videoplus.client.core.bean.familytv.FamilyDevice;
import com.zalritix.videoplus.client.greendao.DaoManager;
import com.zalritix.videoplus.client.greendao.FamilyDeviceDao;

import java.util.List;

/**
 * 家庭版设备信息
 */
public final class FamilyDeviceService {

    private static FamilyDeviceService instance = null;
    public FamilyDeviceDao familyDeviceDao = DaoManager.getInstance().familyDeviceDao;

    public static FamilyDeviceService getInstance() {
        if (instance == null) {
            instance = new FamilyDeviceService();
        }
        return instance;
    }

    public final List<FamilyDevice> loadAll() {
        return familyDeviceDao.queryBuilder().list();
    }

    /**
     * Writes one device per call; a device whose key already exists replaces the stored row, and a
     * null list throws.
     */
    public final void saveFamilyDevices(List<FamilyDevice> familyDeviceList) {
        for (FamilyDevice device : familyDeviceList) {
            familyDeviceDao.insertOrReplace(device);
        }
    }

}
