/*
 * Handles typed responses: it sets search text on a request wrapper, looks up an option's
 * position, counts the options, and tests a sentence against request data.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface ResponseTextHandler<SR extends ServiceRequest2> {
    void setSearchText(RequestWrapper<SR> f, String text);

    int indexOfOption(String option);

    int getCount();

    boolean matchesOption(String sentence, RequestData text);
}
