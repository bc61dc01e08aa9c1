package com.beldetia.radio.mobile.app.mqfmbandung;

import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.RandomAccessFile;

public class IOUtil{

    public static byte[] readFile(String filename) throws IOException{
        return readFile(new File(filename));
    }

    public static byte[] readFile(File file) throws IOException{
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");

        try{
            long longLength = randomAccessFile.length();
            int length = (int) longLength;

            if(length != longLength){
                throw new IOException("File size >= 2 GB");
            }

            byte[] data = new byte[length];
            randomAccessFile.readFully(data);

            return data;
        }finally{
            randomAccessFile.close();
        }
    }
    public static byte[] readFiles (File[] files, int flag) throws IOException{

        byte[] data = new byte[0]; int length=0;
        if (flag <= 0){
            for (File file : files) {
                length += file.length();
                if (length == 0){
                    data = new byte[length-("Svara").getBytes().length];
                }else{
                    data = new byte[length];
                }

            }
        }
        length = 0;
        for (File file : files) {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
            // the first file starts with a header that is skipped
            if (length == 0){
                randomAccessFile.seek(("Svara").getBytes().length);
            }

            try{
                long longLength = randomAccessFile.length();
                int l = (int) longLength;
                if(l != longLength){
                    throw new IOException("File size >= 2 GB");
                }

                randomAccessFile.read(data, length, l);
                length+=l;

            }finally{
                randomAccessFile.close();
            }
        }
        PipedInputStream pipedInputStream = new PipedInputStream();

        return data;
    }


}
