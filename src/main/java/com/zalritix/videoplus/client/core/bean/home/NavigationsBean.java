package com.zalritix.videoplus.client.core.bean.home;

/**
 * One navigation entry, stored by greenDAO: its key and whether it is checked.
 */
public class NavigationsBean {
    private Long id;
    private boolean checked;

    public NavigationsBean() {
    }

    public NavigationsBean(Long id, boolean checked) {
        this.id = id;
        this.checked = checked;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
