// Stand-in college API server (see CollegeServer): log in, the user's role, classes.
package com.galvetia.stubserver;

class AccountApi implements CollegeServer.Module {
    @Override
    public void register(CollegeServer s) {
    }
}
