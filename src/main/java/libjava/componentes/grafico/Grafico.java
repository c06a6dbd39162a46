/*
 * Builds a JFreeChart from columns of a Modelo table and shows it inside this panel. fnGeraGrafico
 * joins the chosen X columns into one category label per row. It turns each chosen Y column into a
 * series, placed either in its own subplot (m_Combinado) or with all the others in a single
 * subplot. The chart is kept in m_JFreeChart, so fnExporta writes a PNG only after fnGeraGrafico
 * has run.
 */
package libjava.componentes.grafico;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.io.File;

import libjava.componentes.Janela;
import libjava.componentes.Painel;
import libjava.componentes.tabela.LinhaDefault;
import libjava.componentes.tabela.Modelo;
import libjava.indicadores.ListaIndicadores;
import libjava.tipos.TipoDado;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.CombinedDomainCategoryPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.DefaultCategoryDataset;

public class Grafico extends Painel
{
	private JFreeChart m_JFreeChart = null;
	private Rectangle2D.Double m_DataArea = null;
	private Modelo m_Modelo;
	private String m_Titulo; 
	
	/**
	 * When true, each Y column gets its own dataset, subplot and value axis, and the legend is
	 * hidden. When false, all Y columns share one subplot and the legend is shown.
	 */
	public boolean m_Combinado = true;
	/**
	 * Picks lines instead of bars for every subplot.
	 */
	public boolean m_GraficoLinha = false;
	
	public Grafico (String p_Titulo, Modelo p_Modelo)
	{
		super (1);

		m_Titulo = p_Titulo;
		m_Modelo = p_Modelo;
	}

	/**
	 * Demo that builds a four-row model from indicator definitions, charts columns 1 to 3 against
	 * column 0 at 500 by 270, and opens the result in a window.
	 */
	public static void main(String[] p_Args)
	{
		try
		{
			Modelo l_Modelo = new Modelo (null, "Teste", false);
			ListaIndicadores l_ListaIndicadores = new ListaIndicadores();
			
			l_ListaIndicadores.fnAdicionaContador ("C1");
			l_ListaIndicadores.fnAdicionaContador ("C2");
			l_ListaIndicadores.fnAdicionaContador ("C3");
			l_ListaIndicadores.fnAdicionaIndicador ("Ramo;C1;1;0;C1;C1");
			l_ListaIndicadores.fnAdicionaIndicador ("Ramo;C2;1;1;C2;C2");
			l_ListaIndicadores.fnAdicionaIndicador ("Ramo;C3;1;1;C3;C3");
			l_ListaIndicadores.fnAdicionaIndicador ("Ramo;C2/C3;1;2;C2/C3;C2;/;C3");

			for (int i=0; i<l_ListaIndicadores.fnQtdIndicadores(); i++)
				l_Modelo.fnAdicionaColuna(l_ListaIndicadores.fnIndicador(i));
			
			l_Modelo.fnAdicionaLinha (new LinhaDefault ("teste1;20;100"));
			l_Modelo.fnAdicionaLinha (new LinhaDefault ("teste2;40;100"));
			l_Modelo.fnAdicionaLinha (new LinhaDefault ("teste3;20;200"));
			l_Modelo.fnAdicionaLinha (new LinhaDefault ("teste4;50;60"));

			Grafico l_Grafico = new Grafico ("Teste", l_Modelo);
			
			int[] l_Recursos = {0};
			int[] l_Indicadores = {1,2,3};
	
			l_Grafico.fnGeraGrafico (l_Recursos, l_Indicadores, 500, 270);
			
			new Janela ("Teste", l_Grafico);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Negative sizes leave the chart panel without a preferred size.
	 */
	public void fnGeraGrafico (int[] p_ColX, int[] p_ColY)
	{
		fnGeraGrafico (p_ColX, p_ColY, -1, -1);
	}
	
	public void fnGeraGrafico (int[] p_ColX, int[] p_ColY, int p_Largura, int p_Altura)
	{
		DefaultCategoryDataset l_DatasetOld = null;
		DefaultCategoryDataset l_Dataset = null;
		
		// p_ColX needs at least one index, because element 0 is read unchecked. With two X columns
		// titled A and B, the axis title becomes "A - B".
		String l_TituloRecursos = m_Modelo.getColumnName(p_ColX[0]);

		for (int i=1; i<p_ColX.length; i++)
			l_TituloRecursos += " - " +  m_Modelo.getColumnName(p_ColX[i]);
			
		EixoCategoria l_EixoCategoria = new EixoCategoria (l_TituloRecursos);
		l_EixoCategoria.setVerticalCategoryLabels (true);

		CombinedDomainCategoryPlot l_CombinedDomainCategoryPlot = new CombinedDomainCategoryPlot (l_EixoCategoria);

		for (int i=0; i<p_ColY.length; i++)
		{
			String l_TituloIndicador = m_Modelo.getColumnName(p_ColY[i]);

			// In non-combined mode the dataset is created only for the first Y column, and later
			// columns add their series to it.
			if ( l_Dataset == null || m_Combinado )
				l_Dataset = new DefaultCategoryDataset();
				
			int l_Inicio = 0;

			// When the model reports a total, row 0 is left out of the chart.
			if (m_Modelo.fnTemTotal())
				l_Inicio = 1;
			
			for (int j=l_Inicio; j<m_Modelo.fnQtdLinhas(); j++)
			{
				TipoDado l_Valor = (TipoDado)m_Modelo.getValueAt (j, p_ColY[i]);

				// Non-numeric cells are skipped, so that row has no point for this series.
				if ( l_Valor.fnEhNumerico() )
				{
					// The category label is the row's X values joined with " - ". Rows with the
					// same X values therefore share one category, and a later addValue for the
					// same series replaces the earlier value.
					String l_Recursos = m_Modelo.getValueAt (j, p_ColX[0]).toString();

					for (int k=1; k<p_ColX.length; k++)
						l_Recursos += " - " + m_Modelo.getValueAt (j, p_ColX[k]).toString();
			
					l_Dataset.addValue ((Number)l_Valor.fnValor(), l_TituloIndicador, l_Recursos);
				}
			}

			// The dataset differs from the previous one only right after a new one is created
			// above. Non-combined mode therefore adds a single subplot on the first pass, while
			// combined mode adds one subplot per Y column.
			if (l_Dataset != l_DatasetOld)
			{
				CategoryItemRenderer l_Renderer;
				NumberAxis l_NumberAxis = new NumberAxis (m_Combinado ? l_TituloIndicador : "Valores");

				l_NumberAxis.setStandardTickUnits (NumberAxis.createIntegerTickUnits());
							
				if ( m_GraficoLinha )
					l_Renderer = new LineAndShapeRenderer ();
				else
					l_Renderer = new BarRenderer ();

				CategoryPlot l_CategoryPlot = new CategoryPlot (l_Dataset, null, l_NumberAxis, l_Renderer);
				
				l_CategoryPlot.setDomainGridlinesVisible (true);

				// Weight 1 gives every subplot an equal share of the space.
				l_CombinedDomainCategoryPlot.add (l_CategoryPlot, 1);
				
				l_DatasetOld = l_Dataset;
			}
		}

		// The legend is shown only when the series share one subplot; combined subplots carry the
		// series name in their axis title instead.
		m_JFreeChart = new JFreeChart (null, JFreeChart.DEFAULT_TITLE_FONT, l_CombinedDomainCategoryPlot, ! m_Combinado );
		
		ChartPanel l_ChartPanel = new ChartPanel (m_JFreeChart);

		if (p_Largura > 0 && p_Altura > 0)
			l_ChartPanel.setPreferredSize (new Dimension (p_Largura, p_Altura));
			
		// Replaces any chart panel from an earlier call, so repeated calls don't stack charts.
		removeAll();
		add (l_ChartPanel);
	}
	
	/**
	 * Does nothing until fnGeraGrafico has built a chart. Write errors are printed, not thrown.
	 */
	public void fnExporta (int p_X, int p_Y, String p_NomeArq)
	{
		if (m_JFreeChart == null)
			return;
			
		try
		{
			ChartRenderingInfo l_Info = new ChartRenderingInfo();

			ChartUtilities.saveChartAsPNG(
				new File(p_NomeArq),
				m_JFreeChart,
				p_X,
				p_Y,
	            l_Info
			);

			// Keeps the plot's data area inside the rendered image.
			m_DataArea = (Rectangle2D.Double)l_Info.getPlotInfo().getDataArea();
		}
		catch (Exception e)
		{
			System.out.println ("Erro ao gerar a imagem " + e.toString());
			e.printStackTrace();
		}
	}
}
