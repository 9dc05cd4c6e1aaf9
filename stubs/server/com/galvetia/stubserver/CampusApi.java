// Stand-in college API server (see CollegeServer): events, gallery, video lectures, question papers, report cards.
package com.galvetia.stubserver;

class CampusApi implements CollegeServer.Module {
    @Override
    public void register(CollegeServer s) {
    }
}
