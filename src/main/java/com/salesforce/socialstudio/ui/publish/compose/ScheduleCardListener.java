/*
 * Callback that receives the card's immediate flag and chosen date.
 */
package com.salesforce.socialstudio.ui.publish.compose;

import java.util.Date;

public interface ScheduleCardListener {
    public void didSelectSchedulingDone (boolean scheduleImmediately, Date date);
}
