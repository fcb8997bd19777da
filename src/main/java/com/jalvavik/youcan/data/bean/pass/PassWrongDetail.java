/*
 * A holder for a question type and its wrong count. Equality and hashing use only the type, so a
 * lookup in a set or list finds the entry for a type whatever its count. For example, two details
 * of the same type with counts 2 and 5 are equal.
 */
package com.jalvavik.youcan.data.bean.pass;

/**
 * Wrong answers of one question type within a pass; two details are equal when their type is.
 */
public class PassWrongDetail {
    private String errorSubjectType;
    private int wrongCount;

    public void setErrorSubjectType(String errorSubjectType) {
        this.errorSubjectType = errorSubjectType;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PassWrongDetail)) return false;
        String other = ((PassWrongDetail) o).errorSubjectType;
        // Two null types are equal. hashCode returns 0 for a null type, so equal objects always
        // have equal hashes.
        return errorSubjectType == null ? other == null : errorSubjectType.equals(other);
    }

    @Override
    public int hashCode() {
        return errorSubjectType == null ? 0 : errorSubjectType.hashCode();
    }
}
