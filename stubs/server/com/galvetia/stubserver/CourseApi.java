// Stand-in college API server (see CollegeServer): assignments, study material, syllabus, time tables.
package com.galvetia.stubserver;

class CourseApi implements CollegeServer.Module {
    @Override
    public void register(CollegeServer s) {
    }
}
