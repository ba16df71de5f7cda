/*
 * Shows a grid of photo thumbnails read from the app's assets, opens a detail screen when one is
 * tapped, and offers wallpaper and share actions from a long-press menu. onCreate sizes square
 * cells from the display and builds a PhotoAdapter. Its holders send taps to onItemClick and build
 * menu entries whose item id is the adapter position, which onContextItemSelected then dispatches
 * by group id. Setting a wallpaper may first wait for a storage permission, keeping the position
 * in pendingPosition until onRequestPermissionsResult. It then copies the asset to the public
 * Pictures folder and offers it through an ACTION_ATTACH_DATA chooser, with
 * WallpaperManager.setStream as a fallback. wallpaperSetPending is shared with the receiver that
 * onCreate registers and onDestroy unregisters.
 */
package com.mivorio.dev623845.app705325;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery114325 extends MivorioActivity implements ItemClickListener
{
	/**
	 * Static flags read by the static nested holder when it decides whether to attach a context
	 * menu and which entries to add; wallpaperEnabled is fixed once, at class load, from
	 * DeviceCheck.
	 */
	private static boolean shareEnabled = true;
	private static boolean wallpaperEnabled = !DeviceCheck.isRestricted();

	private static MivorioActivity.AdSettings adSettings = new MivorioActivity.AdSettings();
	int themeId = -1;
	protected RecyclerView recycler;
	
	
	private int savedIndex = -1;
	
	/**
	 * Adapter position kept while the storage permission request is outstanding, because
	 * onRequestPermissionsResult receives no position of its own.
	 */
	private int pendingPosition;
	/**
	 * Set just before each direct WallpaperManager.setStream call and cleared on IOException or by
	 * the receiver, so the success toast shows only for wallpapers set here.
	 */
	private boolean wallpaperSetPending = false;

	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
	 * unregistering a receiver that was never registered throws.
	 */
	private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperReceiver();
	
	private final class WallpaperReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// ACTION_WALLPAPER_CHANGED arrives for any wallpaper change, so the flag filters out
			// changes not started by this screen, and clearing it limits the toast to one per
			// setStream.
			if (wallpaperSetPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}

		}
	}
	
	
	/**
	 * Both are computed in onCreate; cellSize is the pixel side of each square thumbnail and is
	 * handed to the adapter.
	 */
	private int cellSize = 0;
	private int spanCount = 0;
	// 0 = list, 1 = grid
	private int layoutType = 1;
	
	
	/**
	 * Binds one thumbnail per entry of the index photo-file array and loads each one through
	 * ImageLoader by its asset path under the gallery folder.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter
	{
		private final LayoutInflater inflater;
		
		private ImageLoader imageLoader = null;
		Resources resources;
		String[] photoFiles;
		/**
		 * This index array is separate from the full-size array that getPhotoPath reads, and the
		 * same adapter position indexes both, so their entries must line up or share and wallpaper
		 * act on a different photo than the one pressed.
		 */
		int photoArrayId = R.array.Gallery114325_photo_index_files;
		
		private int cellSize;
		private ItemClickListener listener;

		public PhotoAdapter(Context context, int cellSize, ItemClickListener listener)
		{
			this.inflater = LayoutInflater.from(context);
			this.imageLoader = ImageLoader.create(context);
			this.resources = context.getResources();
			this.photoFiles = resources.getStringArray(photoArrayId);
			this.cellSize = cellSize;
			this.listener = listener;
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);

			return new ThumbnailHolder(view, cellSize, this.listener);
		}
		
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
		{
			ThumbnailHolder h = (ThumbnailHolder)holder;
			if (h != null && h.image != null)
			{
				// The view's tag records the path it expects; when load returns a drawable at once
				// it is shown and the tag cleared, and on null the tag stays set to that path for
				// the ImageRequest.
				String photoName = photoFiles[position];
				String photoPath = "Gallery114325/gallery_705325_623845_114325/" + photoName;
				ImageRequest request = new ImageRequest(h.image, photoPath);
				h.image.setTag(photoPath);
				BitmapDrawable drawable = imageLoader.load(photoPath, request);
				if (drawable != null)
				{
					h.image.setImageDrawable(drawable);
					h.image.setTag(null);
				}
			}
		}
		
		@Override
		public final int getItemCount()
		{
			return photoFiles.length;
		}
		
		
		/**
		 * Forces each thumbnail to a cellSize square and forwards clicks and context-menu creation
		 * for its item.
		 */
		public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
		{
			ImageView image = null;
			private ItemClickListener listener;
			
			public ThumbnailHolder(View v, int cellSize, ItemClickListener listener)
			{
				super(v);
				this.listener = listener;
				v.setOnClickListener(this);
				// The menu listener is attached only when at least one action is enabled, so a
				// long press with both flags off opens no empty menu.
				if (wallpaperEnabled || shareEnabled)
				{
					v.setOnCreateContextMenuListener(this);
				}				
				image = v.findViewById(R.id.thumbnail);
				if (image != null)
				{
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellSize, cellSize);
					image.setLayoutParams(params);
				}
			}

							
			@Override
			public final void onClick(View v)
			{
				if (listener != null)
				{
					// The position goes to onItemClick unchanged, including
					// RecyclerView.NO_POSITION when the item is no longer bound.
					int position = getAdapterPosition();
					listener.onItemClick(position);
				}
			}
			
			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
			{
				// The position travels as the menu item id and the action as the group id, 1 for
				// wallpaper and 3 for share, which onContextItemSelected decodes.
				int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled)
				{
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled)
				{
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}							
			}			
		}
	}
	
	PhotoAdapter adapter;
	protected RecyclerView.LayoutManager layoutManager;
	

	int permissionRequestCode;
	
	
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// The item id carries the adapter position set in onCreateContextMenu; NO_POSITION and
		// unknown groups go to the superclass.
		int position = item.getItemId();
		if(position != RecyclerView.NO_POSITION)
		{
			switch (item.getGroupId())
			{
				case 1:
					if (!wallpaperEnabled) 
					{
						return true;
					}
					// Code 2 matches the case handled in onRequestPermissionsResult, which resumes
					// with pendingPosition.
					permissionRequestCode = 2;
					pendingPosition = position;
					
					if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
					{
						// Should we show an explanation?
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
						{
							// Only the positive button sends the permission request; on cancel the
							// dialog closes, pendingPosition stays stored and nothing else
							// happens.
							String message = this.getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
							{									
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									if (which != DialogInterface.BUTTON_POSITIVE)
										return;
									// Request the permission once the explanation was accepted.
									ActivityCompat.requestPermissions(Gallery114325.this, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, Gallery114325.this.permissionRequestCode);									}
							};
							new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
							return true;
						}
						else
						{
							// No explanation needed, we can request the permission.
							ActivityCompat.requestPermissions(this, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
							return true;
						}
					}
					else
					{
						// Permission is already held, so the wallpaper is set without a callback
						// round trip.
						setWallpaper(position);
					}
					break;
				case 2:
					if (!wallpaperEnabled) 
					{
						return true;
					}
					break;
				case 3:
					if (!shareEnabled) 
					{
						return true;
					}
					Intent shareIntent = null;
					if (shareEnabled)
					{
						shareIntent = new Intent();
						shareIntent.setAction(Intent.ACTION_SEND);
						shareIntent.setType("image/jpeg");
						
						// The shared stream URI is the provider authority followed by the
						// asset-relative path, e.g. an entry "a.jpg" becomes
						// ".../Gallery114325/gallery_705325_623845_114325/a.jpg" after the
						// authority.
						String photoPath = getPhotoPath(position);
						if(photoPath != "") {	
							shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev623845.app705325.provider.FileAssetProvider/" + photoPath));
							shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
						} else {
							shareIntent = null;
						}
					}
					if (shareIntent != null)
					{
						startActivity(shareIntent);						
					}
					break;
				default:
					return super.onContextItemSelected(item);
			}
		} else {
			return super.onContextItemSelected(item);
		}
		
		
		
		// Returning true tells the framework the selection was consumed here.
		return true;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		switch (requestCode)
		{
			case 2:
				// grantResults is empty when the request is interrupted, so the length check comes
				// before reading the first result.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					setWallpaper(pendingPosition);
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	
	private void setWallpaper(int position)
	{
		if (!wallpaperEnabled) 
		{
			return;
		}
		// On this branch the asset stream goes straight to WallpaperManager, with no file copy and
		// no chooser.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.canSetStream())
		{
			String photoPath = getPhotoPath(position);
			if(photoPath != "") {	
				try
				{
					// Set before setStream so that the WALLPAPER_CHANGED broadcast handled
					// afterwards finds the flag true.
					wallpaperSetPending = true;
					InputStream imageStream = this.getResources().getAssets().open(photoPath);
					final WallpaperManager wm = WallpaperManager.getInstance(this);
					wm.setStream(imageStream);
					imageStream.close();
				}
				catch (IOException e)
				{
					wallpaperSetPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
			return;
		}

		String photoPath = getPhotoPath(position);
		if (photoPath == "")
			return;
		// Passing true names the copy "wallpaper" plus the asset's extension, numbered when that
		// name is taken, so the original file name is not kept.
		Uri path = copyPhotoToPictures(position, wallpaperEnabled);
		if (path == null)
		{
			Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			return;
		}

		Uri target = null;
		File file = new File(path.getPath());
		String filePath = file.getAbsolutePath();
		// Looks up an existing MediaStore row by the file's absolute path; if none is found but
		// the file exists, a row is inserted, so either way the chooser gets a content URI instead
		// of a file path.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { filePath }, null);
		if (cursor != null && cursor.moveToFirst())
		{
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			target = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		}
		else if (file.exists())
		{
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);
			target = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		// The cursor is closed whichever branch produced the target.
		if (cursor != null)
		{
			cursor.close();
		}
		if (target != null)
		{
			Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
			intent.setDataAndType(target, "image/*");
			intent.putExtra("mimeType", "image/*");
			// The grant flags let whichever app the user picks read the MediaStore URI.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try
			{
				startActivity(chooser);
			}
			catch(android.content.ActivityNotFoundException ex)
			{
				// When no activity can take the chooser, the WallpaperHelper fallback is tried
				// first, and otherwise the asset is set directly with setStream as in the first
				// branch.
				if (WallpaperHelper.hasWallpaperChooser())
				{
					WallpaperHelper.showFallback(this);
					return;
				}
				try
				{
					if(photoPath != "") {	
						try
						{
							wallpaperSetPending = true;
							InputStream imageStream = this.getResources().getAssets().open(photoPath);
							final WallpaperManager wm = WallpaperManager.getInstance(this);
							wm.setStream(imageStream);
							imageStream.close();
						}
						catch (IOException e)
						{
							wallpaperSetPending = false;
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}
					}
				}
				catch(NullPointerException npe)
				{
					// ignored
				}
			}
		}
	}
	
	private Uri copyPhotoToPictures(int position, boolean  wallpaperTemp){
		String photoPath = getPhotoPath(position);
		if(photoPath != "") {	
			Uri srcPath = Uri.parse(photoPath);
			if(srcPath != null){
				String fileName = srcPath.getLastPathSegment();
				// The extension keeps its dot, taken from the last dot, so "x.tar.jpg" gives
				// ".jpg".
				String fileExtension = fileName.substring(fileName.lastIndexOf("."));
				if(wallpaperTemp){				
					if (fileName == null || "".equals(fileName))
					{
						fileName = "wallpaper";
						fileExtension = ".jpg";
					}
					else
					{
						fileExtension = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					}
				}else{
					if (fileName == null || "".equals(fileName))
					{
						fileName = "image";
						fileExtension = ".jpg";
					}
				}
				File destinationFolder = null;
				// Before FROYO the folder is built by hand from the external storage root; later
				// versions use the public Pictures directory call.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
				{
			        destinationFolder = new File(Environment.getExternalStorageDirectory()
			        		+File.separator + Environment.DIRECTORY_PICTURES
			        		+File.separator + "Christmas Wallpaper");
				}
				else
				{
					destinationFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
							File.separator +"Christmas Wallpaper");
				}
		        // If the folder still can't be created, the FileOutputStream in copyAssetToFile
		        // throws, and the catch below makes the method return null.
		        if(!destinationFolder.exists()){		           
		           destinationFolder.mkdirs();
		        }
		        String destinationPath = destinationFolder.getAbsolutePath();
		        if(destinationPath != null){
		        	destinationPath = uniqueFileUri(destinationPath, fileName, fileExtension);
		        }
				Uri destinationUri = null;
				if(destinationPath != null) {	
					destinationUri = Uri.parse(destinationPath);
				}
			    File outputFile = null;
			    if(destinationUri != null) {
			    	outputFile = new File(destinationUri.getPath());
			    }

		        if(outputFile != null) {
		        	try {				            
						copyAssetToFile(this.getResources().getAssets().openFd(photoPath), outputFile);
						// The media scan runs asynchronously, so the query in setWallpaper may
						// still find no row and take its insert branch.
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri);
					    sendBroadcast(mediaScanIntent);
					} catch (IOException e) {
						e.printStackTrace();
						// A failed or partial copy is not offered as the wallpaper.
						outputFile.delete();
						destinationUri = null;
					}
		        }
		        return destinationUri;
				
			}else{
				return null;
			}
		}
		return null;
	}
	
	private static String uniqueFileUri(String basePath, String fileName, String fileExtension){
	    String tmpFilename = fileName + fileExtension;
	    File tmpFile = new File(basePath, tmpFilename);
	    int counter = 0;
	    while(tmpFile.exists()) {
	    	counter++;
	    	tmpFilename = fileName + counter + fileExtension;
	    	tmpFile = new File(basePath, tmpFilename);
	    }
	    return "file://"+basePath + File.separator + tmpFilename;
	}
	
	/**
	 * Streams the asset in 8 KB chunks until read returns -1 and closes both streams in finally;
	 * closing the buffered output flushes it, so a failure there is rethrown as well, and the
	 * caller deletes the partial file on any IOException.
	 */
	private static void copyAssetToFile(AssetFileDescriptor inAsset, File outFile) throws IOException
	{
		InputStream in = null;
		OutputStream out = null;

		try
		{
			byte[] buffer = new byte[8192];
			in = new BufferedInputStream(inAsset.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(outFile));

			while (true)
			{
				int read = in.read(buffer);
				if (read == -1)
				{
					break;
				}
				out.write(buffer, 0, read);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
			{
				if (in != null)
				{
					in.close();
				}
				if (out != null)
				{
					out.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	
	/**
	 * Re-reads the full-size array on each call and returns the asset-relative path, or "" for an
	 * empty entry; position must lie within the array, and callers pass adapter positions.
	 */
	private String getPhotoPath(int position)
	{
		String[] photoFiles = this.getResources().getStringArray(R.array.Gallery114325_photo_files);
		if(photoFiles[position] != ""){	
			return "Gallery114325/gallery_705325_623845_114325/" + photoFiles[position];
		}
		return "";
	}
	
	
	
	@Override
	protected final boolean isDrawerEnabled()
	{
		return false;
	}
	
	@Override
	public final String[] getActivityClasses()
	{
		return this.getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected final String getSectionName()
	{
		return "Photo Index";
	}
	
	@Override
	protected final String getActivityTitle()
	{
		return getString(R.string.Gallery114325_activity_title);
	}
	
	@Override
	protected final boolean isAdsEnabled()
	{
		return adSettings.isEnabled(this, "none");
	}
	
	@Override
	protected final void setupContentView()
	{
		setContentView(R.layout.photo_index_main);
	}
	
	/**
	 * Load ads for this activity
	 */
	@Override
	public final void loadAds()
	{
		super.loadAds();
		// request the ad
		AdLoader.load(this, this.findViewById(R.id.contentAdLayout));
	}
	
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperChangedReceiver, filter);
		// themeId starts at -1, so the theme is resolved once per activity instance.
		if (themeId == -1)
		{
			themeId = ThemeResolver.resolve(this);
		}
		initializeLayout();
		
		
		
		recycler = this.findViewById(R.id.recycler);
		
		if (recycler != null)
		{
			WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			
			int minWidth = 0;
			int minHeight = 0;
			// Cells start at a third of the shorter display side, and the span is rounded up so
			// the row covers the full width. Example: width 1000 and height 1920 give min(333,
			// 640) = 333, 1000/333 = 3 < 3.003, so the span becomes 4 and cellSize becomes 250. A
			// width of 1080 gives exactly 3 columns of 360.
			minWidth = display.getWidth()/3;
			minHeight = display.getHeight()/3;
			cellSize = Math.min(minWidth, minHeight);
			spanCount = display.getWidth()/cellSize;
			if(spanCount < ((double)display.getWidth()/cellSize)){
				spanCount += 1;
			}
			cellSize = display.getWidth()/spanCount;
			// Basic setup
			recycler.setHasFixedSize(true);
			
			// Layout manager
			switch (layoutType)
			{
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, spanCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}			
			recycler.setLayoutManager(layoutManager);
			
			// Adapter
			adapter = new PhotoAdapter(this, cellSize, this);
			// Spacing decoration is added only in grid mode.
			if (layoutType == 1)
			{
				recycler.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
			}
			recycler.setAdapter(adapter);
		}
		
		// request the ad
		AdLoader.load(this, this.findViewById(R.id.contentAdLayout));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Balances the registerReceiver call made in onCreate.
		unregisterReceiver(wallpaperChangedReceiver);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	protected void onPause()
	{
		super.onPause();

		
	}
	
	@Override
	public final void onItemClick(int position)
	{
		try
		{
			// The detail activity is loaded by class name; if it can't be found, the tap does
			// nothing. Otherwise the intent carries the tapped position as "index_position", and
			// CLEAR_TOP brings back an existing instance in the task.
			String contentClassName = "com.mivorio.dev623845.app705325.Gallery114325_Content";
			final Class<?> clazz = Class.forName(contentClassName);
			Intent i = new Intent(this, clazz);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("index_position", position);
			Navigator.open(this, i);
		}
		catch (ClassNotFoundException e)
		{
			// silently ignore
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
}
