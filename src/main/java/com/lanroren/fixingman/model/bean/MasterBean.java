/*
 * Wraps a list of repair staff entries, each pairing a display name with an id, both kept as
 * strings and returned exactly as set.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 可选维修员
 */
public class MasterBean {

    /**
     * Unlike NotesBean, getList returns null when no list was set, so check for null before
     * iterating.
     */
    private List<Master> list;

    public List<Master> getList() {
        return list;
    }

    public void setList(List<Master> list) {
        this.list = list;
    }

    public static class Master {

        private String repairman_name;
        private String repairman_id;

        public String getRepairman_name() {
            return repairman_name;
        }

        public void setRepairman_name(String repairman_name) {
            this.repairman_name = repairman_name;
        }

        public String getRepairman_id() {
            return repairman_id;
        }

        public void setRepairman_id(String repairman_id) {
            this.repairman_id = repairman_id;
        }
    }
}
