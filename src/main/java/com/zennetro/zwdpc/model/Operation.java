/*
 * Mutable holder for one operation entry: createtime is an unparsed String and type an int that
 * reads 0 until setType is called.
 */
package com.zennetro.zwdpc.model;

public class Operation {
    private String createtime;
    private int type;

    public Operation() {
    }


    public String getCreatetime() {
        return createtime;
    }

    public int getType() {
        return type;
    }


    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
