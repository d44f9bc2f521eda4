/*
 * Drives ExamGroupRecentMembersActivity, the recent contacts screen: an admin inviting a contact
 * through inviteFromRecentContacts, and the screen opened without a group.
 */
package com.valdera.quizyshow;

import static com.valdera.quizyshow.ExamGroupSteps.createGroup;
import static com.valdera.quizyshow.ExamGroupSteps.inviteFromRecentContacts;
import static com.valdera.quizyshow.ExamGroupSteps.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Profile;

@RunWith(RobolectricTestRunner.class)
public class ExamGroupRecentMembersTest {
    @Test
    public void adminInvitesARecentContact() {
        StandIn.onboardedUser("rhea@recent.test");
        // arlo, onboarded last, is the admin who creates the group.
        StandIn.onboardedUser("arlo@recent.test");
        createGroup();
        String groupId = BActivity.adSettings.getId();

        ExamGroupRecentMembersActivity recent = inviteFromRecentContacts("rhea@recent.test", "Rhea Recent");

        assertEquals(2, status(groupId, "rhea@recent.test"));
        // The adapter's selected item is the profile just tapped; after the invite it carries the
        // group's id.
        Profile invited = (Profile) recent.memberAdapter.items.get(recent.memberAdapter.selectedPosition);
        assertEquals(groupId, invited.getGroupId());
    }

    @Test
    public void withoutAGroupTheScreenSaysSo() {
        StandIn.onboardedUser("nora@recent.test");

        // Opened with no examGroupJson extra, so there is no group to list contacts for.
        ExamGroupRecentMembersActivity recent = Robolectric.buildActivity(ExamGroupRecentMembersActivity.class).setup().get();

        assertTrue(StandIn.visibleTexts(recent).contains(recent.getString(R.string.msg_no_recent_contacts_exception)));
    }
}
