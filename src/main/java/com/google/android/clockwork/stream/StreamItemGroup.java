/*
 * Wraps the entries that share one group ID into a single stream item. Members are collected in a
 * mutable Builder and frozen by build, whose constructor checks them and splits off the first
 * summary entry. The summary, or else the first child, is the representative that answers every
 * notification-level getter. Heavy-data retains and releases are passed on to every member, so a
 * retain on the group keeps all its notifications loaded.
 */
package com.google.android.clockwork.stream;

import android.app.Notification;
import android.os.UserHandle;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A group of stream entries that correspond to the same group ID.
 */
public class StreamItemGroup implements StreamItem {

    /** Builds stream group items. */
    public static class Builder {
        private StreamItemGroupId mId;
        /**
         * Mutable member list in insertion order; summaries and children are mixed here and
         * separated only at build time.
         */
        private List<StreamItemEntry> mMembers;

        public Builder(StreamItemGroupId id) {
            mId = id;
            mMembers = new ArrayList<>();
        }

        private Builder(StreamItemGroup original) {
            mId = original.mId;
            // Copies the members into a new list, so edits to this builder leave the original
            // group untouched.
            mMembers = new ArrayList<>(original.getMembers());
        }

        /** Adds a member to the group. */
        public Builder addMember(StreamItemEntry entry) {
            mMembers.add(entry);
            return this;
        }

        /** Removes a member from the group. */
        public Builder removeMember(StreamItemEntry entry) {
            // Removes the first matching member; StreamItemEntry does not override equals, so only
            // the same object matches.
            mMembers.remove(entry);
            return this;
        }

        /** Sets the children of the group; this does not affect the summary, if any. */
        public Builder setChildren(Collection<StreamItemEntry> children) {
            // Keeps only the first summary among the current members and puts it first, then
            // appends the new children; all other former members, including any extra summaries,
            // are dropped.
            StreamItemEntry summary = null;
            for (StreamItemEntry entry : mMembers) {
                if (entry.isGroupSummary()) {
                    summary = entry;
                    break;
                }
            }
            mMembers.clear();
            if (summary != null) {
                mMembers.add(summary);
            }
            mMembers.addAll(children);
            return this;
        }

        public boolean isEmpty() {
            return mMembers.isEmpty();
        }

        public StreamItemGroup build() {
            // Throws IllegalArgumentException when there are no members, so callers can check
            // isEmpty first.
            return new StreamItemGroup(mId, ImmutableList.copyOf(mMembers));
        }
    }

    private final StreamItemGroupId mId;

    private final StreamItemEntry mSummary;
    private final ImmutableList<StreamItemEntry> mChildren;

    private final StreamItemEntry mRepresentative;

    private StreamItemGroup(StreamItemGroupId id, ImmutableList<StreamItemEntry> members) {
        mId = id;
        if (members.isEmpty()) {
          throw new IllegalArgumentException("Stream item groups must have at least one member");
        }

        StreamItemEntry summary = null;
        ImmutableList.Builder<StreamItemEntry> childrenBuilder = ImmutableList.builder();
        for (StreamItemEntry member : members) {
          // Every member must carry this group's ID; a member from another group or an ungrouped
          // entry throws.
          if (!id.equals(member.getGroupId())) {
            throw new IllegalArgumentException(
                "All group members must have the group id of the group");
          }

          // Only the first summary becomes mSummary; any later summaries are treated as ordinary
          // children. Example: members [child A, summary S1, summary S2] give summary S1 and
          // children [A, S2].
          if (member.isGroupSummary() && summary == null) {
            summary = member;
          } else {
            childrenBuilder.add(member);
          }
        }
        mChildren = childrenBuilder.build();
        mSummary = summary;

        // This is the representative of the group, which supplies the group's Notification
        // contents.
        mRepresentative = mSummary != null ? mSummary : mChildren.get(0);
    }

    @Override
    public Notification getNotification() {
        return mRepresentative.getNotification();
    }

    @Override
    public StreamItemGroupId getId() {
        return mId;
    }

    @Override
    public String getCreatorNodeId() {
        return mRepresentative.getCreatorNodeId();
    }

    @Override
    public String getOriginalPackageName() {
        return mRepresentative.getOriginalPackageName();
    }

    @Override
    public String getSortKey() {
        return mRepresentative.getSortKey();
    }

    @Override
    public long getPostTime() {
        return mRepresentative.getPostTime();
    }

    public long getLastInterruptTime() {
        return mRepresentative.getLastInterruptTime();
    }

    @Override
    public long getLastOngoingTime() {
        return mRepresentative.getLastOngoingTime();
    }

    @Override
    public boolean getMatchesInterruptionFilter() {
        return mRepresentative.getMatchesInterruptionFilter();
    }

    @Override
    public boolean isGroup() {
        return true;
    }

    @Override
    public UserHandle getUser() {
        return mRepresentative.getUser();
    }

    @Override
    public void retainHeavy() {
        // Retains every member once; each call must be paired with releaseHeavy so every entry's
        // count returns to where it was.
        if (mSummary != null) {
            mSummary.retainHeavy();
        }
        for (StreamItemEntry child : mChildren) {
            child.retainHeavy();
        }
    }

    @Override
    public void releaseHeavy() {
        if (mSummary != null) {
            mSummary.releaseHeavy();
        }
        for (StreamItemEntry child : mChildren) {
            child.releaseHeavy();
        }
    }

    public StreamItemEntry getSummary() {
        return mSummary;
    }

    public StreamItemEntry getRepresentative() {
        return mRepresentative;
    }

    public ImmutableList<StreamItemEntry> getChildren() {
        return mChildren;
    }

    public ImmutableList<StreamItemEntry> getMembers() {
        // Summary first, then children in order; a fresh list is built on each call.
        ImmutableList.Builder<StreamItemEntry> membersBuilder = ImmutableList.builder();
        if (mSummary != null) {
            membersBuilder.add(mSummary);
        }
        membersBuilder.addAll(mChildren);
        return membersBuilder.build();
    }

    /** Returns a builder with content that's identical to this group item. */
    public Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("StreamItemGroup[")
                .append(getId())
                .append(", creatorNode=").append(getCreatorNodeId())
                .append(", originalPackageName=").append(getOriginalPackageName())
                .append(", postTime=").append(getPostTime())
                .append(", lastInterruptTime=").append(getLastInterruptTime())
                .append(", hasSummary=").append(getSummary() != null)
                .append(", user=").append(getUser())
                .append(", ").append(mChildren.size()).append(" members");

        return b.append("]").toString();
    }
}
