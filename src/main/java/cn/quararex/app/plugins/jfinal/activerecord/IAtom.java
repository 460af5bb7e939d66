package cn.quararex.app.plugins.jfinal.activerecord;

import java.sql.SQLException;

/**
 * IAtom
 * 在使用事务情况下请确保不要导致死锁
 * 
 */
public interface IAtom {
    
    /**
     * If transaction rolling back again and again, you can return false
     * instead of throwing exception to avoid print too much exception stack
     * trace. And it's important to return false, do not return true
     */
    public boolean run() throws SQLException;
}
