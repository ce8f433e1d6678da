/*
 * Wraps the face element of an IM message so callers can read its index and data without null
 * checks. createFaceElemBean returns an instance only for a non-null message whose element type is
 * face, and returns null otherwise.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class FaceElemBean {

    private V2TIMFaceElem faceElem;

    public void setFaceElem(V2TIMFaceElem faceElem) {
        this.faceElem = faceElem;
    }

    public byte[] getData() {
        // With no element set, this returns an empty array rather than null.
        return faceElem != null ? faceElem.getData() : new byte[0];
    }

    public int getIndex() {
        return faceElem != null ? faceElem.getIndex() : 0;
    }


    public static FaceElemBean createFaceElemBean(TUIMessageBean messageBean) {
        if (messageBean == null) {
            return null;
        }

        V2TIMMessage timMessage = messageBean.getTimMessage();
        if (timMessage == null || timMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            return null;
        }

        FaceElemBean faceElemBean = new FaceElemBean();
        faceElemBean.setFaceElem(timMessage.getFaceElem());

        return faceElemBean;
    }
}
