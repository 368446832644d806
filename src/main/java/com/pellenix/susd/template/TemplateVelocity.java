/*
 * Renders templates with Apache Velocity. merge maps a template name to a file path and gets a
 * lazily built engine that loads files from WEB-INF/velocity under the web root. It writes the
 * merged output into a StringWriter and returns that writer's buffer. The context layers the tools
 * declared in WEB-INF/velocity/toolbox.xml over the caller's map, so templates can use both.
 */
package com.pellenix.susd.template;

import com.pellenix.susd.SusdConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Map;
import java.util.Properties;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.context.Context;
import org.apache.velocity.runtime.resource.loader.FileResourceLoader;
import org.apache.velocity.tools.view.XMLToolboxManager;

public class TemplateVelocity implements SusdTemplate
{

    private VelocityEngine velocityEngine = null;

    private String encoding = "UTF-8";

    private boolean templateCache = false;

    /**
     * Maps the names that callers pass to merge onto template paths relative to WEB-INF/velocity;
     * it must be set before merge is first called.
     */
    private Map<String, String> templateMap;

    public Map<String, String> getTemplateMap()
    {
        return templateMap;
    }

    public void setTemplateMap(Map<String, String> templateMap)
    {
        this.templateMap = templateMap;
    }

    public String getEncoding()
    {
        return encoding;
    }

    public void setEncoding(String encoding)
    {
        this.encoding = encoding;
    }

    public boolean isTemplateCache()
    {
        return templateCache;
    }

    public void setTemplateCache(boolean templateCache)
    {
        this.templateCache = templateCache;
    }

    /**
     * Builds the engine on the first call only, so templateCache and the engine's input and output
     * encodings are fixed at that point and later setter calls don't change them.
     */
    private VelocityEngine getVelocityEngine() throws Exception
    {
        if (velocityEngine == null)
        {
            String path = SusdConstants.WEB_ROOT_REALPATH
                    + "/WEB-INF/velocity/";
            Properties p = new Properties();
            p.setProperty("input.encoding", getEncoding());
            p.setProperty("output.encoding", getEncoding());
            p.setProperty("resource.loader", "file");
            p.setProperty("file.resource.loader.class",
                    FileResourceLoader.class.getName());
            p.setProperty("file.resource.loader.path", path);
            // With caching on, loaded templates are kept and checked for file changes at most
            // every 3600 seconds; otherwise the loader's defaults apply.
            if (isTemplateCache())
            {
                p.setProperty("file.resource.loader.cache", "true");
                p.setProperty(
                        "file.resource.loader.modificationCheckInterval",
                        "3600");
            }
            velocityEngine = new VelocityEngine();
            velocityEngine.init(p);
        }
        return velocityEngine;
    }

    public StringBuffer merge(String templateName, Map context)
            throws Exception
    {
        VelocityEngine ve = getVelocityEngine();

        // templateName must be a key in templateMap; the mapped path is resolved against the
        // loader path set in getVelocityEngine.
        String path = templateMap.get(templateName);

        Template t = ve.getTemplate(path, getEncoding());

        VelocityContext ctx = getContext(context);
        StringWriter writer = new StringWriter();
        t.merge(ctx, writer);
        return writer.getBuffer();
    }

    /**
     * Any failure while building the toolbox, such as a missing or malformed toolbox.xml, falls
     * back to a plain context over params with no tools.
     */
    private VelocityContext getContext(Map<String, Object> params)
            throws Exception
    {
        try
        {
            ToolboxContext toolboxContext = new ToolboxContext(params);
            XMLToolboxManager xmlManager = new XMLToolboxManager();
            String toolboxFile = SusdConstants.WEB_ROOT_REALPATH
                    + "/WEB-INF/velocity/toolbox.xml";
            InputStream in = new FileInputStream(new File(toolboxFile));
            try
            {
                xmlManager.load(in);
            } finally
            {
                in.close();
            }

            ChainedContext context = new ChainedContext(toolboxContext);
            // The toolbox is built with the chained context and then installed on it, so
            // internalGet looks in it before anything else.
            context.setToolbox(new ToolboxContext(xmlManager.getToolbox(context)));

            return context;
        } catch (Exception e)
        {
            return new VelocityContext(params);
        }
    }

    /**
     * Wraps a map and ignores every put, so its entries stay as they were given.
     */
    private class ToolboxContext extends VelocityContext
    {
        private Map toolbox;

        public ToolboxContext(Map map)
        {
            super(map);
            toolbox = map;
        }

        public Map getToolbox()
        {
            return toolbox;
        }

        public Object internalPut(String s, Object obj)
        {
            return null;
        }
    }

    private class ChainedContext extends VelocityContext
    {

        private static final long serialVersionUID = 5729583723890287479L;

        private ToolboxContext toolboxContext = null;

        public ChainedContext(Context ctx)
        {
            super(null, ctx);
        }

        public void setToolbox(ToolboxContext box)
        {
            toolboxContext = box;
        }

        /**
         * Tools take precedence: a toolbox entry with the same name as a params key hides that key
         * from templates.
         */
        public Object internalGet(String key)
        {
            Object o = null;
            if (toolboxContext != null)
            {
                o = toolboxContext.get(key);
                if (o != null)
                    return o;
            }
            return super.internalGet(key);
        }
    }
}
