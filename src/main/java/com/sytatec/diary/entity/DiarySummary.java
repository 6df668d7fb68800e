/*
 * Pairs a mood string with a count, both fixed at construction, and defines value equality over
 * both fields so that equal summaries hash alike.
 */
package com.sytatec.diary.entity;

/**
 * How many diaries the mine tab holds of one mood ("0".."7"). Two summaries are equal when mood
 * and count are, so a list can drop repeats.
 */
public class DiarySummary {
    private String type;
    private int count;

    public DiarySummary(String type, int count) {
        this.type = type;
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DiarySummary)) {
            return false;
        }
        DiarySummary other = (DiarySummary) o;
        // A null type equals only another null type.
        return count == other.count && (type == null ? other.type == null : type.equals(other.type));
    }

    @Override
    public int hashCode() {
        // For example, type "3" with count 2 gives 51 * 31 + 2 = 1583; a null type counts as 0.
        return (type == null ? 0 : type.hashCode()) * 31 + count;
    }
}
