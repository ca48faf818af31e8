// Stand-in for the Facebook SDK's request batch (the SDK is not served here): a list of requests
// and the callbacks for the batch.
package com.facebook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class f_2 {
    public final List<GraphRequest> requests;
    public final List<a_2> d = new ArrayList<>();

    public f_2(Collection<GraphRequest> requests) {
        this.requests = new ArrayList<>(requests);
    }

    /** Hears that the whole batch is done. */
    public interface a_2 {
        void a(f_2 batch);
    }

    /** Also hears the batch's progress. */
    public interface b_2 extends a_2 {
        void b();
    }
}
