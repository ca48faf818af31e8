// Stand-in for the Facebook SDK's batch task (the SDK is not served here): the batch is never sent,
// so it ends with no responses.
package com.facebook;

import android.os.AsyncTask;
import java.util.ArrayList;
import java.util.List;

public class e_2 extends AsyncTask<Void, Void, List<g_2>> {
    private final f_2 batch;

    public e_2(f_2 batch) {
        this.batch = batch;
    }

    /** Nothing is sent without the Graph API, so no response comes back. */
    @Override
    protected List<g_2> doInBackground(Void... params) {
        return new ArrayList<>();
    }
}
