package com.zendeto.androidlelibrary.reader;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.config.Utils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * This class holds the data from the header of the picture file.
 */
public final class ImageHeader {

	private static final String TAG = ImageHeader.class.getName();


	public ImageHeader(byte [] data) {
		this.hasHeader = Utils.IsMatch(data, 0,headerPattern);
		ArrayList<CameraSettings> list = new ArrayList<CameraSettings>();
		if (this.hasHeader) {
			BinaryReader in = null;
			try {
				in = new BinaryReader(data);
				in.readUInt();
				
				image1size = in.readUInt();
				
				image2size = in.readUInt();
				errorCode = in.readUInt();
				
				flashSequence = in.readUInt();
				
				captureTime = in.readUInt();
				
				try {
					deviceSerial = in.readString(18);
				} catch (IOException e) {
					MyBugfender.Log.e(TAG, e);
				}
				
				in.readWord();
				
				while(true) {
					CameraSettings cs = new CameraSettings();
					if (cs.read(in))
						list.add(cs);
					else
						break;
				}
		
				if (list.size() == 2) {
					try {
						in.readString(4);
						IsRawImage = (byte) in.read() == 0x02;
						if (IsRawImage) {
							in.read();
							RawImageWidth = in.readWord();
							RawImageHeight = in.readWord();
						}
					} catch (IOException e) {
						MyBugfender.Log.e(TAG, e);
					}
				}
				
				headerSize = 512;
			} finally {
				if (in != null)
					try {
						in.close();
					} catch (IOException e) {
						MyBugfender.Log.e(TAG, e);
					}
			}
			this.cameraSettings = list.toArray(new CameraSettings[list.size()]);
		}
	}
	
	public String deviceSerial;

	public long image1size;
	
	public long image2size;
	
	public long errorCode;
	
	public long captureTime;
	
	public int RawImageWidth;
	public int RawImageHeight;
	public boolean IsRawImage;
	
	public int headerSize = 0;
	
	public CameraSettings [] cameraSettings;
	
	/**
	 * Indication if file has header.
	 */
	public boolean hasHeader = false;
	
	/**
	 * Indication if file has extra data.
	 */
	public boolean hasExtraData = false;	
	
	public long flashSequence;
	
	/**
	 * byte array holding the key for the header.
	 */
	byte [] headerPattern = {};
	
	/**
	 * byte array holding the key for the search in the file to find the header marker.
	 */
	byte [] patternToSearch = {};	
	
	
}
