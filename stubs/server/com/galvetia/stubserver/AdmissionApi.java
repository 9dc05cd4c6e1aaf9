// Stand-in college API server (see CollegeServer): the admission form.
package com.galvetia.stubserver;

class AdmissionApi implements CollegeServer.Module {
    @Override
    public void register(CollegeServer s) {
    }
}
