/*
 * On web application startup, records the web root's real path, loads parameters from the
 * susdConfiguration and susdCharsetName context init parameters, then sets up the memcached
 * client. On shutdown, ParamManager is torn down.
 */
package com.pellenix.susd.web.context;

import com.pellenix.common.cache.MemCachedFactory;
import com.pellenix.susd.SusdConstants;
import com.pellenix.susd.core.ParamManager;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpServlet;

public class ContextLoaderListener extends HttpServlet implements ServletContextListener {

    private static final long serialVersionUID = -102761604192383769L;

    @Override
    public void contextDestroyed(ServletContextEvent sce) {

        ParamManager.destroy();
    }

    @Override
    public void contextInitialized(ServletContextEvent sce) {

        ServletContext sc = sce.getServletContext();
        // Stored in a static field so code outside the servlet API can resolve files under the web
        // root.
        SusdConstants.WEB_ROOT_REALPATH = sc.getRealPath("/");
        String config = sc.getInitParameter("susdConfiguration");
        String name = sc.getInitParameter("susdCharsetName");
        ParamManager.initialize(config, name);
        // Must follow ParamManager.initialize, because the memcached client setting is read from
        // ParamManager.
        initMemcached();
    }

    private void initMemcached() {

        String mc = ParamManager.getMemcachedClient();
        MemCachedFactory.init(mc);
    }
}
