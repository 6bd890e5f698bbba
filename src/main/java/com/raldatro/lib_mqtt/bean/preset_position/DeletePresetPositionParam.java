/*
 * Outer holder for CoordinateIdBean, whose id is fixed by its constructor since the class has no
 * setter.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

/**
 * @description 删除预置位参数
 */
public class DeletePresetPositionParam {

    public static class CoordinateIdBean {

        private int coordinateID;

        public CoordinateIdBean(int coordinateID) {
            this.coordinateID = coordinateID;
        }

        public int getCoordinateID() {
            return coordinateID;
        }
    }
}
