// Stand-in college API server (see CollegeServer): notifications and the user's profile.
package com.galvetia.stubserver;

class ProfileApi implements CollegeServer.Module {
    @Override
    public void register(CollegeServer s) {
    }
}
