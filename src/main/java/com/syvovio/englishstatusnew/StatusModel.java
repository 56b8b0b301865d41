package com.syvovio.englishstatusnew;

/**
 * Plain mutable row for one status, with the same fields read directly by the activity.
 */
public class StatusModel {
    int id;
    /**
     * IsFevourite is kept as a String exactly as supplied, not as a boolean.
     */
    String Status,IsFevourite;

    public StatusModel(int id, String status, String isFevourite) {
        this.id = id;
        Status = status;
        IsFevourite = isFevourite;
    }
    /**
     * Gets the status id
     * @return _id
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the status id
     * @param id _id for the status
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Gets the status
     * @return Status
     */
    public String getStatus() {
        return Status;
    }

    /**
     * Sets the status
     * @param status Status to be displayed
     */
    public void setStatus(String status) {
        Status = status;
    }

    public String getIsFevourite() {
        return IsFevourite;
    }

    public void setIsFevourite(String isFevourite) {
        IsFevourite = isFevourite;
    }
}
