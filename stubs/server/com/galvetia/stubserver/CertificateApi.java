// Stand-in college API server (see CollegeServer): complaints and the certificate applications.
package com.galvetia.stubserver;

class CertificateApi implements CollegeServer.Module {
    @Override
    public void register(CollegeServer s) {
    }
}
