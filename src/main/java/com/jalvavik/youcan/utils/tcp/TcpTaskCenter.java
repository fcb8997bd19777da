/*
 * Keeps one shared TCP client for the process. Connect opens a socket on a new thread, sends the
 * user name and waits for the server's reply. It then writes any line kept by send, calls the
 * connected callback and blocks in receive, passing each incoming line to the received callback.
 * The socket, reader, writer, pending line and callbacks are fields used by the caller's thread,
 * the connect thread and every send thread. Callbacks run on those background threads, not on the
 * main thread, so set them before calling connect.
 */
package com.jalvavik.youcan.utils.tcp;

import android.util.Log;

import com.jalvavik.youcan.loader.netloader.ServerSetting;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

public class TcpTaskCenter {

    /**
     * Filled only after a successful handshake; until then the no-argument connect passes null and
     * 0.
     */
    private  String userName;
    private  String ipAddress;
    private  int port;

    private  Socket socket;
    private PrintWriter pw;
    private BufferedReader br;
    private Thread thread;
    /**
     * A single slot: a second send made while offline replaces the first line, which is then never
     * sent.
     */
    private String pendingData;

    private  static final String TAG = "TaskCenter";

    private OnServerConnectedCallbackBlock connectedCallback;
    private OnServerDisconnectedCallbackBlock disconnectedCallback;
    private OnReceiveCallbackBlock receivedCallback;


    public interface OnServerConnectedCallbackBlock{
        public void callback();
    }

    public interface OnServerDisconnectedCallbackBlock{
        public void callback(IOException e);
    }

    public interface OnReceiveCallbackBlock{
        public void callback(String msg);
    }

    private static TcpTaskCenter instance;
    /**
     * Created lazily on the first call under the class lock; every caller shares the same socket
     * and callbacks.
     */
    public static TcpTaskCenter sharedCenter(){
        if (instance == null){
            synchronized (TcpTaskCenter.class){
                if (instance == null) {
                    instance = new TcpTaskCenter();
                }
            }
        }
        return instance;
    }

    private TcpTaskCenter(){

    }

    public void connect(final String userName, final String ipAddress, final int port){
        System.out.println("cacacddddfdfdfdfdf");

        // The null check must come first, because isConnected dereferences the socket.
        if (socket != null && isConnected()){
            disconnect();
        }

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    System.out.println("ereererhyjjmmmmn");
                    // Creating the socket blocks this worker thread until the connection is made
                    // or fails with an IOException.
                    socket = new Socket(ServerSetting.host(ipAddress), ServerSetting.port(ipAddress, port));
                    setName(userName);


                    // If setName failed it has closed the socket, so this check routes a rejected
                    // or blank name to the failure branch.
                    if (isConnected()) {
                        // Stored so the no-argument connect() and send() can reconnect to the same
                        // endpoint; a line kept by send() goes out first.
                        sharedCenter().userName = userName;
                        sharedCenter().ipAddress = ipAddress;
                        sharedCenter().port = port;
                        if (pendingData != null) {
                            pw.println(pendingData);
                            pendingData = null;
                        }
                        if (connectedCallback != null) {
                            connectedCallback.callback();
                        }
                        // 在当前线程中阻塞接收消息
                        receive();
                        // Reached only after receive returns, which means the connection has
                        // already closed.
                        Log.i(TAG, "连接成功啦啦啦啦啦");

                    }else{
                        Log.i(TAG,"连接失败");
                        if (disconnectedCallback != null){
                            disconnectedCallback.callback(new IOException("连接失败"));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(TAG,"连接异常");
                    if (disconnectedCallback != null){
                        disconnectedCallback.callback(e);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }


    /**
     * Sends the name and waits for one reply line; "OK" or end of stream ends the handshake. Any
     * other reply reports a taken name; that, a blank name or an I/O error closes the socket, so
     * connect reports the failure.
     */
    private void setName(String userName){
        try {
            // Autoflush is on, so each println goes out immediately without an explicit flush.
            pw = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(),"UTF-8"),true);
            br = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            // Runs at most once, because every path through the body either returns or throws.
            while(true) {
                System.out.println("请创建您的昵称：");
                String user = userName;
                // A blank name is rejected; the socket is then closed in the catch below.
                if (user.trim().equals("")) {
                    Log.e(TAG,"昵称不得为空");
                    throw new IOException("昵称不得为空");
                }
                pw.println(user);
                // Blocks until the server sends a line or closes the stream.
                String temp = br.readLine();
                if (temp == null || temp.equals("OK")) {
                    System.out.println("昵称“" + user + "”已设置成功，可以开始聊天了");
                    return;
                }else{
                    Log.e(TAG,"昵称已经被占用，请重新输入：");
                    if (disconnectedCallback != null){
                        disconnectedCallback.callback(new IOException("昵称已被占用"));
                    }
                    throw new IOException("昵称已被占用");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            try { socket.close(); } catch (IOException ex) { ex.printStackTrace(); }
        }
    }


    public boolean isConnected(){
        // Socket.isConnected stays true after close, so isClosed is also needed to detect a closed
        // socket.
        if(socket.isConnected() && !socket.isClosed()){//如果SOKET处于连接状态则返回true
            return true;
        }else{
            return false;
        }
    }


    public void connect(){
        // Reuses the endpoint stored by the last successful connect.
        connect(this.userName,this.ipAddress,this.port);
    }
    public void disconnect(){

        // A second call finds the socket closed and does nothing, so the disconnected callback
        // fires once per close.
        if (socket != null && isConnected()) {
            try {
                // Closing the socket first unblocks the readLine in receive with an exception,
                // which ends that loop.
                socket.close();
                if (br != null) {
                    br.close();
                }
                if (pw != null) {
                    pw.close();
                }
                if (socket.isClosed()) {
                    if (disconnectedCallback != null) {
                        disconnectedCallback.callback(new IOException("断开连接"));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blocks the connect thread; each line arrives without its terminator.
     */
    public void receive(){
        // When readLine returns null the inner loop ends and the connection is closed, which
        // ends the outer loop.
        while (isConnected()){ //一直在监听信息
            try {
                String temp;
                while ((temp = br.readLine()) != null) { //扫描信息，用回车传回
                    System.out.println(temp);
                    if (receivedCallback  != null){
                        receivedCallback.callback(temp);
                    }
                }
                // Reached when the server closes the stream; this fires the disconnected callback.
                disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Each call starts its own thread, so it can be called from the main thread without doing
     * network I/O there.
     */
    public void send(final String data){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no live socket the line is kept and written once a connection's name
                // handshake is done: before the first socket exists, the connect under way sends
                // it; after the socket closed, a reconnect to the same endpoint starts, which opens
                // no screen (the connect callback was set for the first connection).
                if (socket != null && isConnected()){
                    // println appends a line terminator; the server reads the data as one line.
                    pw.println(data);
                }else {
                    pendingData = data;
                    if (socket != null) {
                        connectedCallback = null;
                        connect();
                    }
                }
            }
        }).start();
    }
    public void setConnectedCallback(OnServerConnectedCallbackBlock connectedCallback) {
        this.connectedCallback = connectedCallback;
    }

    public void setDisconnectedCallback(OnServerDisconnectedCallbackBlock disconnectedCallback) {
        this.disconnectedCallback = disconnectedCallback;
    }

    public void setReceivedCallback(OnReceiveCallbackBlock receivedCallback) {
        this.receivedCallback = receivedCallback;
    }


    /**
     * Clears all three listeners, so later events reach no listener.
     */
    private void removeCallback(){
        this.connectedCallback = null;
        this.disconnectedCallback = null;
        this.receivedCallback = null;
    }



    /**
    * 监听从服务器端发回的消息
    * */
    class ListenrServser implements Runnable{
        @Override
        public void run() {
            try{
                // Opens a separate UTF-8 reader over the socket's input, forwarding lines until
                // end of stream; any error is only printed.
                BufferedReader brServer = new BufferedReader(new InputStreamReader(socket.getInputStream(),"UTF-8"));
                String temp = null;
                while((temp = brServer.readLine()) != null){
                    System.out.println(temp);
                    if (receivedCallback  != null){
                        receivedCallback.callback(temp);
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

}
