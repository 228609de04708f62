// Stand-in for the game engine's bridge to its scripts: instead of calling the script function,
// it prints the call as "lua <id> <value>".
package org.cocos2dx.lib;

public class Cocos2dxLuaJavaBridge {

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        System.out.println("lua " + luaFunctionId + " " + value);
        // Returns 0 for any id or value, unlike the engine's native method, whose result comes
        // from the called script function.
        return 0;
    }
}
