/*
 * A chat message value made of a sender name, text content and an integer type. Equality and
 * hashing use all three fields, so two entries with the same sender, content and type count as one
 * in sets and maps. getSenderName turns a null name into "", but equals and hashCode compare the
 * raw field, so null and "" names are not equal.
 */
package com.example.zhixueproject.custom;

public class TCChatEntity {
    private String grpSendName;
    private String content;
    private int type;

    public String getSenderName() {
        // Returns "" so callers can show or join the name without a null check, though the field
        // itself can still be null.
        if (grpSendName == null) {
            return "";
        }
        return grpSendName;
    }

    public void setSenderName(String name) {
        this.grpSendName = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TCChatEntity)) {
            return false;
        }
        TCChatEntity that = (TCChatEntity) o;
        if (getType() != that.getType()) {
            return false;
        }
        // Uses the field rather than getSenderName so that a null name and an empty name stay
        // different, matching hashCode.
        if (grpSendName != null ? !grpSendName.equals(that.grpSendName) : that.grpSendName != null) {
            return false;
        }
        return getContent() != null ? getContent().equals(that.getContent()) : that.getContent() == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual multiplier 31, counting null as 0: name null, content
        // null and type 2 give 0, then 0*31+0=0, then 0*31+2=2.
        int result = grpSendName != null ? grpSendName.hashCode() : 0;
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + getType();
        return result;
    }
}
