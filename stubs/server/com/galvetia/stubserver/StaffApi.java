// Stand-in college API server (see CollegeServer): attendance, daily diary, to-do list, leave.
package com.galvetia.stubserver;

class StaffApi implements CollegeServer.Module {
    @Override
    public void register(CollegeServer s) {
    }
}
