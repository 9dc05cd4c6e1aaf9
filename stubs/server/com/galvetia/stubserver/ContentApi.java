// Stand-in college API server (see CollegeServer): posts and messages.
package com.galvetia.stubserver;

class ContentApi implements CollegeServer.Module {
    @Override
    public void register(CollegeServer s) {
    }
}
