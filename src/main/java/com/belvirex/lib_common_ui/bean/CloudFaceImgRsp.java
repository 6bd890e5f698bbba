/*
 * Holds the answer's list of face pictures, each with an event id, a picture URL, an event time
 * and a selected flag that ItemFaceBindingImpl reads to mark the face's row.
 */
package com.belvirex.lib_common_ui.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /v2/cs/get_face_event_images: the face pictures of the device's cloud events.
 */
public class CloudFaceImgRsp extends NewBaseHeader {

    private List<ImageInfoBean> image_info;

    public List<ImageInfoBean> getImage_info() {
        return image_info;
    }

    public static class ImageInfoBean implements Serializable {
        private String event_id;
        private String image_url;
        private String event_time;
        /**
         * False unless setSelected changes it. Because the bean is not observed, a change shows on
         * a face row only after that row's binding is given the bean again.
         */
        private boolean selected;

        public String getEvent_id() {
            return event_id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getEvent_time() {
            return event_time;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
