package com.belvirex.qiaoanzhilian.ali.view.play;

/**
 * Data of the player screen that is looked up from its state: the day whose recordings are searched.
 */
public class PlayerDataRepo {
    private final PlayerEntity mEntity;

    public PlayerDataRepo(PlayerEntity entity) {
        mEntity = entity;
    }

    /** Hands over the day being searched (yyyy-MM-dd of the entity's calendar). */
    public void getCloudData(PlayerInteractor.GetCloudDataCallback callback) {
        callback.getSDCardData(mEntity.dateFormat.format(mEntity.mCalendar.getTime()));
    }
}
