package com.fr.web.core;

import com.fr.base.io.IOFile;
import com.fr.data.TableDataSource;
import com.fr.stable.fun.IOFileAttrMark;
import com.fr.stable.script.CalculatorProvider;

import java.util.Map;

/**
 * Stand-in for the host's session: its ID, the client's address, the template path, the title and
 * the request parameters.
 */
public abstract class SessionIDInfor {
    protected String remoteAddress;
    protected String bookPath;
    protected String webTitle;
    private String sessionID;
    private Map parameterMap4ExecuteAll;

    public String getSessionID() {
        return sessionID;
    }

    void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void putParameterMap4ExecuteAll(Map parameterMap) {
        this.parameterMap4ExecuteAll = parameterMap;
    }

    public Map getParameterMap4ExecuteAll() {
        return parameterMap4ExecuteAll;
    }

    public abstract IOFile getForm();

    public abstract TableDataSource getTableDataSource();

    protected abstract Object resolveVariable(Object value, CalculatorProvider cal);

    public abstract IOFileAttrMark getIOFileAttrMark(String name);

    public abstract String getDurationPrefix();

    public abstract void release();

    public abstract String getWebTitle();
}
