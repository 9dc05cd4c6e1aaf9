// Stand-in college API server (see CollegeServer): quiz and the three feedback forms.
package com.galvetia.stubserver;

class QuizApi implements CollegeServer.Module {
    @Override
    public void register(CollegeServer s) {
    }
}
